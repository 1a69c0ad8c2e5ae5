/*
 * Stores a received location's latitude and longitude as strings under "lat" and "lng" in the
 * preferences file named after the package. A null location writes nothing and leaves earlier
 * values in place.
 */
package app.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

// 位置情報の保存処理
public final class LocationSaver implements w3.f_2 {
    public final BaseActivity webActivity;

    public LocationSaver(BaseActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public final void d(Object obj) {
        // 位置情報は取得失敗の可能性もある
        Location location = (Location) obj;
        if (location != null) {
            // 緯度、経度を保存
            BaseActivity target = this.webActivity;
            Context appContext = target.appContext;
            // String.valueOf keeps the full double text, so a latitude of 35.681236 is stored as
            // "35.681236" and readers must parse it back.
            String latitudeString = String.valueOf(location.getLatitude());
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor latitude = sharedPreferences.edit();
            latitude.putString("lat", latitudeString);
            latitude.apply();

            String longitudeString = String.valueOf(location.getLongitude());
            SharedPreferences.Editor longitude = sharedPreferences.edit();
            longitude.putString("lng", longitudeString);
            longitude.apply();
        }
    }
}
