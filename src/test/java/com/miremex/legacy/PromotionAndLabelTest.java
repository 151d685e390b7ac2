/*
 * Checks two screens that need no server. The promoted-apps list is filled from bundled assets,
 * and tapping a row opens its link with a view intent. The share-order label editor posts a
 * LabelInfo on the default EventBus when its done button is tapped. The test catches it with a
 * subscriber that is registered before the editor opens and unregistered in finally. The editor's
 * singleton is recreated first through reflection.
 */
package com.miremex.legacy;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.ui.jd.AppPromotionListActivity;
import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import com.miremex.ui.shareorder.jmodimage.ui.EditLabelHelperV1;
import com.miremex.view.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promoted-apps list from its bundled assets, and the share-order label editor. */
public class PromotionAndLabelTest extends LegacyTest {

    @Test
    public void promotedAppsListFromAssetsAndOpenTheirLinks() {
        // No start() call is needed, since the list comes from assets rather than the server.
        AppPromotionListActivity apps = Robolectric.buildActivity(AppPromotionListActivity.class).setup().get();
        assertTrue(texts(apps).contains("示例商城"));
        assertTrue(texts(apps).contains("示例优惠券"));
        tapRow((ListView) apps.findViewById(R.id.lv_good_app), 0);
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.shop.example/mobileapp/", open.getDataString());
    }

    /**
     * EventBus delivers to public methods named onEvent whose parameter type matches the posted
     * event, so the class and method stay public.
     */
    public static class Labels {
        final List<LabelInfo> got = new ArrayList<>();

        public void onEvent(LabelInfo info) {
            got.add(info);
        }
    }

    /** The helper's eager singleton, as a fresh process has it (AppTest clears it after each test). */
    private static void restoreSingleton() throws Exception {
        // Puts a newly constructed helper into the static "instance" field. setAccessible lets the
        // test reach the field and constructor whatever their access.
        Field field = EditLabelHelperV1.class.getDeclaredField("instance");
        Constructor<EditLabelHelperV1> constructor = EditLabelHelperV1.class.getDeclaredConstructor();
        field.setAccessible(true);
        constructor.setAccessible(true);
        field.set(null, constructor.newInstance());
    }

    @Test
    public void labelEditorPostsTheEditedLabel() throws Exception {
        // This must run before getInstance, which reads that field.
        restoreSingleton();
        Labels labels = new Labels();
        EventBus.getDefault().register(labels);
        try {
            BaseFragmentActivity activity = host(null);
            EditLabelHelperV1.getInstance().showEditLabelWindow(activity, activity.getWindow().getDecorView(), false, null);
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((EditText) window.getContentView().findViewById(R.id.et)).setText("无印良品");
            window.getContentView().findViewById(R.id.btn_done).performClick();
            // The checks follow the tap directly, so the event is delivered on the tapping thread
            // before performClick returns.
            assertEquals(1, labels.got.size());
            assertEquals(LabelInfo.EDIT_ACTION_ADD, labels.got.get(0).editAction);
            assertEquals("无印良品", labels.got.get(0).title1Text);
        } finally {
            // Unregistering in finally keeps the subscriber from catching events in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(labels);
        }
    }
}
