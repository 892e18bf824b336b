// Stand-in for a datatransport type (dead TaskRunner branch).
package app.transport;

import app.encoding.PayloadEncoding;

public class EncodedPayload {
    public PayloadEncoding encoding;
    public byte[] bytes;
    public EncodedPayload(PayloadEncoding encoding, byte[] bytes) {}
}
