// Part of the stand-in for the app's backend hub (see HubServer); not the real hub.
package hub;

/**
 * A JSON-RPC error the hub answers a call with: code and message as the wire contract gives them.
 */
final class HubError extends RuntimeException {

    final int code;

    HubError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** No session, an unknown session or device, or a missing or wrong access code. */
    static HubError accessDenied() {
        return new HubError(-32003, "access_denied");
    }

    /** An id that does not exist. */
    static HubError notFound() {
        return new HubError(-32000, "Document not found");
    }

    static HubError invalidParams() {
        return new HubError(-32602, "Invalid params");
    }

    /** Any other refusal (code -32000) with the given message. */
    static HubError failed(String message) {
        return new HubError(-32000, message);
    }
}
