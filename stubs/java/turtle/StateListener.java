/*
 * Stand-in for turtle.StateListener, the connect-state callback of the maker's native VPN core
 * (not published).
 */
package turtle;

public interface StateListener {
    void updateConnect(long state, long code, String message);
}
