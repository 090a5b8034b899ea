package com.dc.angry.api.interfaces;

/**
 * One compression algorithm, registered in group "net" under its name as extra.
 */
public interface ICompressHandler {

    byte[] compress(byte[] bytes);

    byte[] decompress(byte[] bytes);

    /**
     * A handler's failure to compress or decompress.
     */
    class CompressException extends RuntimeException {

        public CompressException(String message) {
            super(message);
        }

        public CompressException(Throwable cause) {
            super(cause);
        }
    }
}
