/*
 * An empty error type passed to the AdError overload of onAdFailedToLoad.
 */
package unnamed;

public class AdError {
}
