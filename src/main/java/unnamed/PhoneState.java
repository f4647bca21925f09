/*
 * Immutable snapshot of the status a phone last reported, with equals, hashCode and toString built
 * from all eight fields. Each field is set once by the constructor. Because equality covers every
 * field, two reports count as the same only when they match field for field, including the report
 * time.
 */
package unnamed;

import java.util.Objects;

/**
 * What a person's phone last reported: location on, ringer mode ("normal", "silent", "vibrate") and
 * volume, do-not-disturb, charging, power saving, when (epoch ms), and whether others may set its
 * ringer volume.
 */
public final class PhoneState {
    public final boolean locationOn;
    public final String ringer;
    public final int ringerVolume;
    public final boolean dnd;
    public final boolean charging;
    public final boolean powerSave;
    public final long at;
    public final boolean volumeControl;

    public PhoneState(boolean locationOn, String ringer, int ringerVolume, boolean dnd, boolean charging, boolean powerSave, long at, boolean volumeControl) {
        this.locationOn = locationOn;
        this.ringer = ringer;
        this.ringerVolume = ringerVolume;
        this.dnd = dnd;
        this.charging = charging;
        this.powerSave = powerSave;
        this.at = at;
        this.volumeControl = volumeControl;
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test also rejects null, so equals(null) is false. The class is final, so
        // no subclass can break symmetry.
        if (!(other instanceof PhoneState)) {
            return false;
        }
        PhoneState state = (PhoneState) other;
        // Objects.equals lets two null ringers compare equal. Because at is compared too, two
        // identical reports taken at different times are unequal.
        return locationOn == state.locationOn && Objects.equals(ringer, state.ringer) && ringerVolume == state.ringerVolume && dnd == state.dnd && charging == state.charging && powerSave == state.powerSave && at == state.at && volumeControl == state.volumeControl;
    }

    @Override
    public final int hashCode() {
        // Uses exactly the fields that equals compares, so equal states always hash alike.
        return Objects.hash(locationOn, ringer, ringerVolume, dnd, charging, powerSave, at, volumeControl);
    }

    @Override
    public final String toString() {
        return "PhoneState(locationOn=" + locationOn + ", ringer=" + ringer + ", ringerVolume=" + ringerVolume + ", dnd=" + dnd + ", charging=" + charging + ", powerSave=" + powerSave + ", at=" + at + ", volumeControl=" + volumeControl + ")";
    }
}
