// Stand-in for the device (OEM) window-extensions interface, which is not served as a library.
// androidx.window only names it; on a device without window extensions (as here) it is never
// handed out, so it declares nothing.
package androidx.window.extensions.layout;

public interface WindowLayoutComponent {
}
