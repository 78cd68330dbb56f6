/*
 * Gives the screen one ReservationRepository, created with the ViewModel. Two getters hand out
 * that repository's LiveData, and two methods pass a token to it, plus a Calendar for a new
 * booking. Because the repository lives as long as the ViewModel, observers keep watching the same
 * LiveData objects across calls.
 */
package ma.smartjar.FriouatoFoot.ui.reservation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.Reservations;

public class ReservationViewModel extends ViewModel {

    private final ReservationRepository reservationRepository = new ReservationRepository();

    /**
     * Get Matches
     *
     * @return LiveData
     */
    public LiveData<Reservations> getMatches() {
        return reservationRepository.getReservation();
    }

    /**
     * Get Status
     *
     * @return LiveData
     */
    public LiveData<ApiResult> getStatus() {
        return reservationRepository.getStatus();
    }

    /**
     * Get reservation data
     */
    public void getReservationData(String token) {
        reservationRepository.getReservationData(token);
    }

    /**
     * Set New Reservation
     *
     * @param calendar Calendar
     */
    public void setReservation(String token, Calendar calendar) {
        reservationRepository.setNewReservation(token, calendar);
    }

}
