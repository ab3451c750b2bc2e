/*
 * Stores a latitude, a longitude and a GPS accuracy as doubles, with constants naming the two
 * coordinate fields.
 */
package network.dropshop.pachistaka.model;

public class Location {
    
    private double gpsAccuracy;
    /**
     * Primitives default to 0.0, so an unset location reads as 0,0 and cannot be told apart from a
     * real point there.
     */
    private double lat;
    private double lng;
    
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    
    public Location() {
    }
    
    public double getGpsAccuracy() {
        return gpsAccuracy;
    }
    
    public double getLat() {
        return lat;
    }
    
    public double getLng() {
        return lng;
    }
    
    public void setGpsAccuracy(double gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }
    
    public void setLat(double lat) {
        this.lat = lat;
    }
    
    public void setLng(double lng) {
        this.lng = lng;
    }
    
    
}
