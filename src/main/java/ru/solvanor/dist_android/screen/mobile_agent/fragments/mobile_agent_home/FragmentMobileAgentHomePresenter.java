/*
 * Records the agent's position as shifts attached to geo hours in Realm and sends the latest
 * stored position to the server. saveGeoHour creates a ShiftDB and links it to the GeoHourDB with
 * the given key in one transaction, then tells the view the result. getLocation reads the stored
 * shifts and, if there is at least one, sends the last one's coordinates with the signed-in user's
 * id. Failures reach the view through errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.fragments.mobile_agent_home;

import android.location.Location;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.GeoHourModel;
import ru.solvanor.dist_android.entity.LocationMta;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;
import ru.solvanor.dist_android.entity.user_model.UserGeoDataModel;
import ru.solvanor.dist_android.realm.GeoHourDB;
import ru.solvanor.dist_android.realm.ShiftDB;

class FragmentMobileAgentHomePresenter {

    private FragmentMobileAgentHomeView fragmentMobileAgentHomeView;
    private Realm realm;

    private User user;

    FragmentMobileAgentHomePresenter(FragmentMobileAgentHomeView fragmentMobileAgentHomeView) {
        this.fragmentMobileAgentHomeView = fragmentMobileAgentHomeView;
        realm = Realm.getDefaultInstance();
    }


    /**
     * The shift is created and linked to the geo hour in one transaction. If the geo hour for key
     * does not take the shift, the view gets an error message instead of the new shift's key.
     */
    void saveGeoHour(Location location, String key, Date currentTime) {

        GeoHourModel.Shifts shifts = new GeoHourModel.Shifts();
        shifts.setGeoHourPrimaryKey(key);
        shifts.setLatitude(location.getLatitude());
        shifts.setLongitude(location.getLongitude());
        shifts.setTime(currentTime);

        realm.executeTransaction(r ->{
           ShiftDB shiftDB = new ShiftDB().createInRealm(realm, shifts);
           boolean isAdded = new GeoHourDB().addShiftToGeoHour(realm, key, shiftDB);
            if (isAdded) fragmentMobileAgentHomeView.successShiftSave(shiftDB.getPrimaryKey());
            else
                fragmentMobileAgentHomeView.errorResponse("Не удалось сохранить геочас");

        });
    }


    public void getLocation() {
        TokenUser tokenUser = TokenUser.getToken(App.getContext());

        // Keeps the token's user in the field for the request that follows.
        user = tokenUser.getUser();
        RealmResults<ShiftDB> shiftDBS = realm.where(ShiftDB.class).findAll();

        // With no stored shifts nothing is sent and the view is not notified.
        if (shiftDBS.size() != 0){
            double latitude = shiftDBS.last().getLatitude();
            double longitude = shiftDBS.last().getLongitude();

            sendLocation(latitude, longitude, user);
        }
    }

    /**
     * Stamps the request with the current device time formatted by DateParser. An unsuccessful
     * response and a transport error show the same message.
     */
    private void sendLocation(Double latitude, Double longitude, User user) {
        String date = DateParser.dateFormatToStringWithMinus(Calendar.getInstance().getTime());
        LocationMta locationMta = new LocationMta();
        locationMta.setDate(date);
        locationMta.setLatitude(latitude);
        locationMta.setLongitude(longitude);
        locationMta.setUserId(user.getId());
        App.getUserApi().sendlocationbyMta(locationMta).compose(new AsyncTransforme<>())
                .subscribe(r  -> responseSendinglocation(r), e -> error(e));
    }

    private void responseSendinglocation(ResponseModel<UserGeoDataModel> r) {
        if (!r.isSuccess()) fragmentMobileAgentHomeView.errorResponse("Не удалось отправить местоположение");
    }

    private void error(Throwable e) {
        fragmentMobileAgentHomeView.errorResponse("Не удалось отправить местоположение");
    }
}
