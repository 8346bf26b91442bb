/*
 * Stand-in for the view-binding runtime interface that the generated bindings implement (the
 * artifact that carries it is not served here).
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
