/*
 * Marker for the result an operator hands back when it renders its source on the worker.
 */
package ly.img.android.sdk.models.chunk;

public interface SourceRequestAnswerI {
}
