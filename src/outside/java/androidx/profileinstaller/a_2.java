/*
 * Holds a diagnostics callback, result code and data so that a report can be run later as a
 * Runnable, for example on an executor. The field b chooses which of two ProfileInstaller static
 * methods receives those three values.
 */
package androidx.profileinstaller;

public final class a_2 implements Runnable {
    public final int b;
    public final ProfileInstaller.DiagnosticsCallback c;
    public final int d;
    public final Object e;

    public a_2(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int resultCode, Object data, int type) {
        this.b = type;
        this.c = diagnosticsCallback;
        this.d = resultCode;
        this.e = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstaller.DiagnosticsCallback diagnosticsCallback = this.c;
        Object data = this.e;
        int resultCode = this.d;
        // Only 0 selects ProfileInstaller.b; every other value of b, not just 1, falls to
        // ProfileInstaller.a.
        switch (this.b) {
            case 0:
                ProfileInstaller.b(diagnosticsCallback, resultCode, data);
                break;
            default:
                ProfileInstaller.a(diagnosticsCallback, resultCode, data);
                break;
        }
    }
}
