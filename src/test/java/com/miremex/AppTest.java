package com.miremex;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's tests. Robolectric keeps one class loader for many tests, so the app's singletons (and Picasso's and ButterKnife's click switch) would outlive the Application they were made for; each test ends as a
 * process would, with them gone and StaticDataUtil's settings back at their start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** StaticDataUtil's settings (the hosts among them) as the code starts them. */
    private static final Map<Field, Object> START_SETTINGS = new HashMap<>();

    static {
        try {
            for (Field field : Class.forName("com.miremex.library.StaticDataUtil").getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    START_SETTINGS.put(field, field.get(null));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @After
    public void endProcess() throws Exception {
        File root = new File("target/classes");
        clearStatics(Class.forName("com.squareup.picasso.Picasso"), "singleton");
        // the Amazon associates SDK is initialised once per process (by the older detail screen)
        clearStatics(Class.forName("com.amazon.device.associates.AssociatesAPI"), "config");
        // ButterKnife's debounced clicks switch back on by a task on the main looper, which a test that ends
        // right after a click drops
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        clearAll(root, new File(root, "com/miremex"));
        for (Map.Entry<Field, Object> setting : START_SETTINGS.entrySet()) {
            setting.getKey().set(null, setting.getValue());
        }
    }

    private void clearAll(File root, File dir) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearAll(root, file);
            } else if (file.getName().endsWith(".class")) {
                String path = file.getPath().substring(root.getPath().length() + 1);
                String name = path.substring(0, path.length() - 6).replace('/', '.');
                try {
                    clearStatics(Class.forName(name, false, getClass().getClassLoader()), null);
                } catch (Throwable ignored) {
                    // a class that can't load holds no state
                }
            }
        }
    }

    private static void clearStatics(Class<?> type, String only) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod)
                    && (only == null ? field.getType() == type : only.equals(field.getName()))) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}
