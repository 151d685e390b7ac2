// Stand-in for ButterKnife's entry class (butterknife.ButterKnife). The tree mixes two
// generations of the library: 6.1.0 (inject, Finder, Injector, checked-in *$$ViewInjector
// classes) and 8.8.1 (bind, Unbinder, checked-in *_ViewBinding classes). Both jars are served but
// each has its own ButterKnife class with one generation's entry points, so this one class
// serves both; every other butterknife class comes from the served jars.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    /**
     * Where injectors look views up: in a view's tree or an activity's content.
     */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        /**
         * Throws IllegalStateException naming who wanted the view when the id is not there.
         */
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return castView(view, id, who);
        }

        /**
         * A view of the wrong type fails with ClassCastException where the result is stored.
         */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }
    }

    /**
     * Implemented by the checked-in *$$ViewInjector classes.
     */
    public interface Injector<T> {
        void inject(Finder finder, T target, Object source);

        void reset(T target);
    }

    /**
     * 6.1.0 style: fills the activity's fields from its content view.
     */
    public static void inject(Activity target) {
        inject(target, target, Finder.ACTIVITY);
    }

    /**
     * 6.1.0 style: fills the target's fields from the views under source.
     */
    public static void inject(Object target, View source) {
        inject(target, source, Finder.VIEW);
    }

    /**
     * 8.x style: binds the activity's fields and listeners from its window's views.
     */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * 8.x style: creates the nearest <Class>_ViewBinding up the target's class chain with
     * (target, source); Unbinder.EMPTY when there is none.
     */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = bindingClass.getConstructor(c, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create " + bindingClass.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + bindingClass.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }

    /**
     * Runs the nearest <Class>$$ViewInjector up the target's class chain; nothing when there is
     * none.
     */
    @SuppressWarnings("unchecked")
    private static void inject(Object target, Object source, Finder finder) {
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            Class<?> injectorClass;
            try {
                injectorClass = Class.forName(c.getName() + "$$ViewInjector", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Injector<Object> injector = (Injector<Object>) injectorClass.newInstance();
                injector.inject(finder, target, source);
                return;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + injectorClass.getName(), e);
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
