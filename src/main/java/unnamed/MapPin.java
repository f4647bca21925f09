/*
 * Holds one immutable map marker: coordinates, color and ring values, an optional photo or photo
 * key, battery, charging, online and speed state, a member list, and place and note texts. Callers
 * either pass every value to the full constructor or use the bit-mask constructor. That
 * constructor replaces chosen trailing arguments by null, false or the empty list and then
 * delegates to the full one. withLocation builds a moved copy, and equals, hashCode and toString
 * all walk the fields in the same declared order.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class MapPin {
    /**
     * hashCode calls id.hashCode() with no null check, so a null id makes hashing throw.
     */
    public final String id;
    public final String name;
    public final int color;
    public final int ring;
    public final boolean faded;
    /**
     * Latitude. withLocation is the only method here that builds a pin with changed coordinates.
     */
    public final double lat;
    public final double lng;
    public final Bitmap photo;
    public final String photoKey;
    /**
     * Null when absent. Nullable fields like this one add 0 to hashCode and print as null in
     * toString.
     */
    public final Integer battery;
    public final boolean charging;
    public final boolean online;
    public final Integer speedKmh;
    /**
     * The defaulting constructor never stores null here; bit 0x2000 substitutes
     * EmptyList.INSTANCE.
     */
    public final List members;
    public final String placeName;
    public final String note;
    public final String noteDetail;

    /** Each set bit from 0x80 upwards in {@code defaults} replaces the matching trailing argument by its default. */
    public MapPin(String id, String name, int color, int ring, boolean faded, double lat, double lng, Bitmap photo, String photoKey, Integer battery, boolean charging, boolean online, Integer speedKmh, ArrayList members, String placeName, String note, String noteDetail, int defaults) {
        // Example: defaults = 0x2000 | 0x10000 = 73728 gives members = EmptyList.INSTANCE
        // and noteDetail = null. Bits 0x400 and 0x800 force charging and online to false. Bits
        // below 0x80 change nothing.
        this(id, name, color, ring, faded, lat, lng, (defaults & 128) != 0 ? null : photo, (defaults & 256) != 0 ? null : photoKey, (defaults & 512) != 0 ? null : battery, (defaults & 1024) != 0 ? false : charging, (defaults & 2048) != 0 ? false : online, (defaults & 4096) != 0 ? null : speedKmh, (defaults & 8192) != 0 ? EmptyList.INSTANCE : members, (defaults & 16384) != 0 ? null : placeName, (32768 & defaults) != 0 ? null : note, (defaults & 65536) != 0 ? null : noteDetail);
    }

    /**
     * Copies every field except lat and lng into a new pin and leaves the input pin unchanged. The
     * new pin holds the same members list object and photo bitmap as the old one, so changes to
     * that list show in both.
     */
    public static MapPin withLocation(MapPin pin, double lat, double lng) {
        String id = pin.id;
        String name = pin.name;
        int color = pin.color;
        int ring = pin.ring;
        boolean faded = pin.faded;
        Bitmap photo = pin.photo;
        String photoKey = pin.photoKey;
        Integer battery = pin.battery;
        boolean charging = pin.charging;
        boolean online = pin.online;
        Integer speedKmh = pin.speedKmh;
        List members = pin.members;
        String placeName = pin.placeName;
        String note = pin.note;
        String noteDetail = pin.noteDetail;
        return new MapPin(id, name, color, ring, faded, lat, lng, photo, photoKey, battery, charging, online, speedKmh, members, placeName, note, noteDetail);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapPin)) {
            return false;
        }
        MapPin pin = (MapPin) obj;
        // The first mismatch returns false, so later fields are never compared.
        if (!RuntimeChecks.areEqual(id, pin.id) || !RuntimeChecks.areEqual(name, pin.name) || color != pin.color || ring != pin.ring || faded != pin.faded) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // keeps equals consistent with the Double.hashCode used in hashCode.
        if (Double.compare(lat, pin.lat) != 0) {
            return false;
        }
        if (Double.compare(lng, pin.lng) != 0 || !RuntimeChecks.areEqual(photo, pin.photo) || !RuntimeChecks.areEqual(photoKey, pin.photoKey) || !RuntimeChecks.areEqual(battery, pin.battery) || charging != pin.charging || online != pin.online || !RuntimeChecks.areEqual(speedKmh, pin.speedKmh) || !RuntimeChecks.areEqual(members, pin.members) || !RuntimeChecks.areEqual(placeName, pin.placeName) || !RuntimeChecks.areEqual(note, pin.note) || !RuntimeChecks.areEqual(noteDetail, pin.noteDetail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a polynomial hash with factor 31: each step multiplies the running value by 31
        // and adds the next field's hash, so both values and field order matter. Nullable fields
        // add 0, while id and members are dereferenced without checks.
        int hash = LayoutUtils.hashCombineString(id.hashCode() * 31, 31, name);
        int colorHash = (Integer.hashCode(color) + hash) * 31;
        int fadedHash = LayoutUtils.hashCombineBoolean((Integer.hashCode(ring) + colorHash) * 31, 31, faded);
        int latHash = (Double.hashCode(lat) + fadedHash) * 31;
        int lngHash = (Double.hashCode(lng) + latHash) * 31;
        int photoHash = (lngHash + (photo == null ? 0 : photo.hashCode())) * 31;
        int photoKeyHash = (photoHash + (photoKey == null ? 0 : photoKey.hashCode())) * 31;
        int stateHash = LayoutUtils.hashCombineBoolean(LayoutUtils.hashCombineBoolean((photoKeyHash + (battery == null ? 0 : battery.hashCode())) * 31, 31, charging), 31, online);
        int speedHash = (stateHash + (speedKmh == null ? 0 : speedKmh.hashCode())) * 31;
        // List.hashCode depends on each element and its position, so the same members in another
        // order give a different hash.
        int membersHash = (members.hashCode() + speedHash) * 31;
        int placeHash = (membersHash + (placeName == null ? 0 : placeName.hashCode())) * 31;
        int noteHash = (placeHash + (note == null ? 0 : note.hashCode())) * 31;
        return noteHash + (noteDetail != null ? noteDetail.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output starts with Pin( rather than the class name and lists every field as
        // name=value in declaration order. photo prints through Bitmap's own toString.
        StringBuilder builder = StringHelper.newBuilder("Pin(id=", id, ", name=", name, ", color=");
        builder.append(color);
        builder.append(", ring=");
        builder.append(ring);
        builder.append(", faded=");
        builder.append(faded);
        builder.append(", lat=");
        builder.append(lat);
        builder.append(", lng=");
        builder.append(lng);
        builder.append(", photo=");
        builder.append(photo);
        builder.append(", photoKey=");
        builder.append(photoKey);
        builder.append(", battery=");
        builder.append(battery);
        builder.append(", charging=");
        builder.append(charging);
        builder.append(", online=");
        builder.append(online);
        builder.append(", speedKmh=");
        builder.append(speedKmh);
        builder.append(", members=");
        builder.append(members);
        builder.append(", placeName=");
        builder.append(placeName);
        builder.append(", note=");
        builder.append(note);
        builder.append(", noteDetail=");
        builder.append(noteDetail);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Stores each argument as given, with no checks or copies; the caller keeps the members list
     * it passes.
     */
    public MapPin(String id, String name, int color, int ring, boolean faded, double lat, double lng, Bitmap photo, String photoKey, Integer battery, boolean charging, boolean online, Integer speedKmh, List members, String placeName, String note, String noteDetail) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.ring = ring;
        this.faded = faded;
        this.lat = lat;
        this.lng = lng;
        this.photo = photo;
        this.photoKey = photoKey;
        this.battery = battery;
        this.charging = charging;
        this.online = online;
        this.speedKmh = speedKmh;
        this.members = members;
        this.placeName = placeName;
        this.note = note;
        this.noteDetail = noteDetail;
    }
}
