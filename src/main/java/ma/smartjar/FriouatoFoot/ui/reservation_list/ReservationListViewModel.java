package ma.smartjar.FriouatoFoot.ui.reservation_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ma.smartjar.FriouatoFoot.data.ApiResult;

public class ReservationListViewModel extends ViewModel {

    /**
     * One repository per view model. The list and cancel results come from it on separate streams.
     */
    private final ReservationListRepository reservationRepository = new ReservationListRepository();

    /**
     * Get Call API Status
     *
     * @return LiveData
     */
    public LiveData<ApiResult> getStatus() {
        return reservationRepository.getStatus();
    }

    /**
     * Get Cancel Status
     *
     * @return LiveData
     */
    public LiveData<ApiResult> getCancelStatus() {
        return reservationRepository.getCancelLiveData();
    }

    /**
     * Get Reservation
     *
     * @param token   Token
     * @param orderBy Order By
     */
    public void getReservationList(String token, String orderBy) {
        reservationRepository.getReservation(token, orderBy);
    }

    /**
     * Cancel Reservation
     *
     * @param token Token
     * @param id    Reservation ID
     */
    public void cancelReservation(String token, int id) {
        // The outcome arrives on getCancelStatus. The list is not reloaded here.
        reservationRepository.cancelReservation(token, id);
    }

}
