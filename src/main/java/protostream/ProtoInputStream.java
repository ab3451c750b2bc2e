/*
 * Exposes a protobuf message as an InputStream that serializes lazily, implementing gRPC's
 * Drainable and KnownLength. State moves one way: message set means nothing has been read yet,
 * byteStream set means the serialized bytes are partly consumed, and both null means the stream is
 * spent. read() and short buffers switch to byteStream, a large enough buffer receives the message
 * directly, and drainTo writes whatever remains to an OutputStream.
 */
package protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.google.protobuf.Parser;

import java.util.Objects;

import io.grpc.Drainable;
import io.grpc.KnownLength;

public final class ProtoInputStream extends InputStream implements Drainable, KnownLength {
    /**
     * 8192-byte chunk used only by drainTo when copying leftover bytes.
     */
    private static final int TEMP_BUFFER_SIZE = 1024 * 8;
    public final Parser<?> schema;
    public MessageLite message;
    public ByteArrayInputStream byteStream;
//An InputStream that wraps a protobuf message


    public ProtoInputStream(final MessageLite message, final Parser<?> schema) {
        this.message = message;
        this.schema = schema;
    }

    @Override
    public int available() {
        // Before serialization this is the full message size; afterwards it is the count of bytes
        // not yet read.
        if (message != null) {
            return message.getSerializedSize();
        }
        if (byteStream != null) {
            return byteStream.available();
        }
        return 0;
    }


    @Override
    public int read() {
        if (message != null) {
            byte[] messageBytes = message.toByteArray();
            byteStream = new ByteArrayInputStream(messageBytes);
            message = null;
        }
        if (byteStream != null) {
            return byteStream.read();
        }

        return -1;
    }

    //@see InputStream#read(byte[], int, int)}.

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        if (message != null) {
            // A message size of zero indicates the end of the stream.
            final int messageSize = message.getSerializedSize();
            if (messageSize == 0) {
                message = null;
                byteStream = null;
                return -1;

            } else if (length >= messageSize) {
                // A buffer with room for the whole message gets it written in place, skipping the
                // byte-array copy. For example, a size of 10 and a length of 16 returns 10, and
                // the next call returns -1. checkNoSpaceLeft throws if fewer than messageSize
                // bytes were written.
                final CodedOutputStream output = CodedOutputStream.newInstance(buffer, offset, messageSize);
                message.writeTo(output);
                output.checkNoSpaceLeft();

                message = null;
                byteStream = null;
                return messageSize;
            } else {
                // A buffer that is too small forces full serialization into byteStream, which then
                // serves this read and later ones in pieces.
                byteStream = new ByteArrayInputStream(message.toByteArray());
                message = null;
            }
        }
        if (byteStream != null) {
            return byteStream.read(buffer, offset, length);
        }
        return -1;
    }

    @Override
    public int drainTo(final OutputStream out) throws IOException {
        int written = 0;
        if (message != null) {
            written = message.getSerializedSize();
            message.writeTo(out);
            message = null;
        } else if (byteStream != null) {
            Objects.requireNonNull(byteStream, "inputStream cannot be null!");
            Objects.requireNonNull(out, "outputStream cannot be null!");
            byte[] copyBuffer = new byte[TEMP_BUFFER_SIZE];
            long total = 0L;
            int read;
            // Copies the remainder in chunks and reports only the bytes drained here, not those
            // already read.
            while ((read = byteStream.read(copyBuffer)) != -1) {
                out.write(copyBuffer, 0, read);
                total += read;
            }
            written = (int) total;
            byteStream = null;
        }
        return written;
    }
}
