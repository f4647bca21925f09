package unnamed;

/**
 * Error codes of a security-key (FIDO) request, by their web-authentication numbers.
 */
public enum ErrorCode {
    NOT_SUPPORTED_ERR(9),
    INVALID_STATE_ERR(11),
    SECURITY_ERR(18),
    NETWORK_ERR(19),
    ABORT_ERR(20),
    TIMEOUT_ERR(23),
    ENCODING_ERR(27),
    UNKNOWN_ERR(28),
    CONSTRAINT_ERR(29),
    DATA_ERR(30),
    NOT_ALLOWED_ERR(35),
    ATTESTATION_NOT_PRIVATE_ERR(36);

    public final byte value;

    ErrorCode(int value) {
        this.value = (byte) value;
    }

    /** The code with this value; an unknown value fails. */
    public static ErrorCode of(int value) throws InvalidErrorCodeException {
        for (ErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        throw new InvalidErrorCodeException(value);
    }
}
