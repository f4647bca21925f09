/*
 * Wraps one SHA-256 MessageDigest and records its output length and whether the digest can be
 * cloned; toString returns a fixed description.
 */
package unnamed;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Function extends CachedMapHolder implements Serializable {
    public final java.security.MessageDigest digest;
    public final int digestLength;
    public final String description;
    public final boolean cloneable;

    public Sha256Function() {
        super(0);
        java.security.MessageDigest messageDigest;
        try {
            // Java platforms are required to supply SHA-256, so its absence is treated as
            // impossible and raised as an AssertionError instead of a checked exception.
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
        this.digest = messageDigest;
        // For SHA-256 this is 32 bytes.
        this.digestLength = this.digest.getDigestLength();
        this.description = "Hashing.sha256()";
        boolean supportsClone = false;
        try {
            // Cloneability is probed once by cloning and discarding the copy, and the outcome is
            // kept in cloneable.
            this.digest.clone();
            supportsClone = true;
        } catch (CloneNotSupportedException e) {
            // The digest cannot be cloned; leave supportsClone false.
        }
        this.cloneable = supportsClone;
    }

    public final String toString() {
        return this.description;
    }
}
