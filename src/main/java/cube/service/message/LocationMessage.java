/*
 * Adds a location (latitude, longitude, address text) to a MessageEntity. The base's content,
 * reply-source and full JSON forms are each extended with the same three keys through putFields. A
 * null field is left out of the JSON rather than written as null.
 */
package cube.service.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared location: latitude, longitude and an address text. A missing coordinate is null.
 */
public class LocationMessage extends MessageEntity {

    private Double lat;
    private Double lng;
    private String address;

    public LocationMessage() {
        super(MessageType.Location, 0);
    }

    public LocationMessage(long sn) {
        super(MessageType.Location, sn);
    }

    /**
     * The double arguments box to non-null values, so a message built here always carries both
     * coordinates. The serial number is 0.
     */
    public LocationMessage(double lat, double lng, String address, String to, String from) {
        super(MessageType.Location, new Receiver(to), new Sender(from), 0);
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes into the JSON that the base class has already filled, adding only non-null fields.
     * org.json rejects NaN or infinite doubles with a JSONException, which is caught here: the
     * keys written before it stay, later ones are skipped, and the caller gets no error.
     */
    private void putFields(JSONObject json) {
        try {
            if (null != lat) {
                json.put("lat", lat.doubleValue());
            }
            if (null != lng) {
                json.put("lng", lng.doubleValue());
            }
            if (null != address) {
                json.put("address", address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toContentJSON() {
        // The base class builds the object first, then the location keys are added to it.
        JSONObject json = super.toContentJSON();
        putFields(json);
        return json;
    }

    @Override
    public JSONObject toReplySourceJSON() {
        JSONObject json = super.toReplySourceJSON();
        putFields(json);
        return json;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = super.toJSON();
        putFields(json);
        return json;
    }
}
