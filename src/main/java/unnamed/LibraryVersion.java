/*
 * Value object pairing a library name with a version string, with equality, hashing and a readable
 * form all built from both fields.
 */
package unnamed;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * A null version is rejected; if the helper returns, throw null still raises a
     * NullPointerException, so no instance exists with a null version.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            ComponentFactory.throwNullPointer("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;

        if (other == this) {
            return result;
        }

        if (other instanceof LibraryVersion) {
            LibraryVersion otherVersion = (LibraryVersion) other;

            String thisLibraryName = this.libraryName;
            boolean nameEqual = thisLibraryName.equals(otherVersion.libraryName);

            if (nameEqual) {
                String thisVersion = this.version;
                String otherVersionStr = otherVersion.version;
                boolean versionEqual = thisVersion.equals(otherVersionStr);

                if (versionEqual) {
                    return result;
                }
            }
        }

        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // Mixes the two string hashes as (1000003 ^ nameHash) * 1000003, then XOR versionHash,
        // with int overflow wrapping silently; objects that are equal therefore get equal hashes.
        int constant = 1000003;

        String libraryName = this.libraryName;
        int nameHash = libraryName.hashCode();

        int intermediateHash = constant ^ nameHash;

        int intermediateResult = intermediateHash * constant;

        String version = this.version;
        int versionHash = version.hashCode();

        int finalHash = intermediateResult ^ versionHash;

        return finalHash;
    }

    @Override
    public final String toString() {
        String prefix = "LibraryVersion{libraryName=";
        StringBuilder builder = new StringBuilder(prefix);

        String libraryName = this.libraryName;
        builder.append(libraryName);

        String separator = ", version=";
        builder.append(separator);

        String version = this.version;
        String suffix = "}";
        // Yields a string of the form LibraryVersion{libraryName=<name>, version=<version>}.
        return LayoutUtils.appendTwo(builder, version, suffix);
    }
}
