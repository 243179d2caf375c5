/*
 * Stand-in for the socket-protect callback of the maker's native VPN core (not published; the
 * real name is unknown).
 */
package turtle;

public interface Protector {
    boolean protect(long fd);
}
