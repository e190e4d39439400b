// Stand-in for the Google Maps map object (play-services-maps is not served here): it keeps the
// map type (1 normal, 2 satellite, 3 terrain) and the position, and tells its view when they change.
package app.map;

import android.os.RemoteException;

public final class MapController {
    public int mapType = 1;
    public Double latitude;
    public Double longitude;
    Runnable onChange;

    public void setMapType(int type) throws RemoteException {
        mapType = type;
        changed();
    }

    public void moveTo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
