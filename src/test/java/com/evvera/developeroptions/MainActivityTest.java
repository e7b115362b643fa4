/*
 * Tests MainActivity's view binding and its notification permission flow. Answers are read from
 * log tag "MainActivityAds". A button click asks for POST_NOTIFICATIONS, or answers at once when
 * it is already held. Results given to onRequestPermissionsResult reach the callback only for the
 * request code that was registered, and the callback logs granted or denied.
 */
package com.evvera.developeroptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import databinding.AdLayoutBinding;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PERMISSION = "android.permission.POST_NOTIFICATIONS";
    private static final String GRANTED = "Notification permission granted";
    private static final String DENIED = "Notification permission denied";

    @Test
    public void screenBindsItsViewsAndRunsThroughItsLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AdLayoutBinding binding = activity.binding;
        // Each binding field is the very view findViewById returns, and root is the first child of
        // the content frame.
        assertSame(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), binding.root);
        assertSame(activity.findViewById(R.id.ad_media_container), binding.adMediaContainer);
        assertSame(activity.findViewById(R.id.banner_ad_view), binding.bannerAdView);
        assertSame(activity.findViewById(R.id.btn_request_notification_permission), binding.btnRequestNotificationPermission);
        assertSame(activity.findViewById(R.id.native_ad_view), binding.nativeAdView);
        assertSame(activity.findViewById(R.id.tvAdLabel_banner), binding.tvAdLabelBanner);
        assertSame(activity.findViewById(R.id.tvAdLabel_native), binding.tvAdLabelNative);
        // Both ad labels start GONE, before any ad is shown.
        assertEquals(View.GONE, binding.tvAdLabelBanner.getVisibility());
        assertEquals(View.GONE, binding.tvAdLabelNative.getVisibility());
        assertEquals(View.VISIBLE, binding.btnRequestNotificationPermission.getVisibility());
        // The extra pause and resume run the lifecycle through a second resume before it is torn
        // down.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void buttonAsksForNotificationsAndTheAnswerReachesTheCallback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.btnRequestNotificationPermission.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {PERMISSION}, request.requestedPermissions);
        // Only logs added after this point are counted, so earlier startup logs are ignored.
        int logged = logs().size();
        // A result counts as granted if any entry in grantResults is PERMISSION_GRANTED, so this
        // call logs granted and the next logs denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A code that nothing registered is dropped.
        activity.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        List<ShadowLog.LogItem> answers = logs().subList(logged, logs().size());
        // Exactly two answers: the call with the wrong code adds none.
        assertEquals(2, answers.size());
        assertEquals(GRANTED, answers.get(0).msg);
        assertEquals(DENIED, answers.get(1).msg);
    }

    @Test
    public void grantedPermissionIsAnsweredWithoutAsking() {
        // Granted before the activity starts, so the click answers at once and never calls
        // requestPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int logged = logs().size();
        activity.binding.btnRequestNotificationPermission.performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The first log after the click is the immediate granted answer.
        assertEquals(GRANTED, logs().get(logged).msg);
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag("MainActivityAds");
    }
}
