// Stand-in for the measurement SDK's utilities (random id, names, permissions, manifest checks).
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ext.SdkExtensions;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleReceiver;

import java.util.concurrent.atomic.AtomicLong;

public class MeasurementUtils extends MeasurementComponent {
    public final AtomicLong randomId = new AtomicLong();

    public MeasurementUtils(AppMeasurementContext owner) {
        super(owner);
    }

    /** Event names are 1 to 40 letters, digits or underscores and start with a letter. */
    public boolean isValidEventName(String type, String name) {
        String problem = null;
        if (name == null) {
            problem = "Name is required and can't be null. Type";
        } else if (name.isEmpty() || !Character.isLetter(name.codePointAt(0))) {
            problem = "Name must start with a letter. Type";
        } else if (!name.matches("[\\p{L}\\p{N}_]+")) {
            problem = "Name must consist of letters, digits or _ (underscores). Type";
        } else if (name.codePointCount(0, name.length()) > 40) {
            problem = "Name is too long. Type";
        }
        if (problem != null) {
            owner.logger.error.logArgs(type, name, problem + ", name");
        }
        return problem == null;
    }

    public boolean matchesDebugApp(String packageName, String debugPackage) {
        return !TextUtils.isEmpty(debugPackage) && debugPackage.equals(packageName);
    }

    /** 1 when the Privacy Sandbox measurement API (AdServices extension 4+) is there and the app may use it. */
    public long getMeasurementApiStatus() {
        return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(30) >= 4
                && hasPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION") ? 1L : 0L;
    }

    /** Answers the receiver with the value under key "r". */
    public void returnLong(BundleReceiver receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.send(bundle);
        } catch (RemoteException e) {
            owner.logger.warning.logArg(e, "Error returning long value to wrapper");
        }
    }

    public boolean hasPermission(String permission) {
        return owner.appContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        return isComponentEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isComponentEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    static boolean isComponentEnabled(Context context, String className, boolean service) {
        ComponentName name = new ComponentName(context, className);
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentInfo info = service ? packageManager.getServiceInfo(name, 0) : packageManager.getReceiverInfo(name, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
