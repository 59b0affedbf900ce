// Stand-in for androidx.webkit's compat response callback that a resource-error event carries.
package compat;

public interface ResponseCallback {
}
