// Stand-in for androidx.appcompat's resources (outside SDK, not served): the alert dialog theme is the platform's.
package androidx.appcompat;

public final class R {
    public static final class style {
        public static final int Theme_AppCompat_Dialog_Alert = android.R.style.Theme_Material_Light_Dialog_Alert;
    }
}
