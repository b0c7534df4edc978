/*
 * Either method gets back the tag the request was made with, so one callback can serve several
 * requests.
 */
package pe.hf.lnmott.util;

/** Receives the reply of a request, with the tag the request was made with. */
public interface JsonCallback {
    void onJsonError(int code, String message, String tag);

    void onJsonSuccess(String response, String tag);
}
