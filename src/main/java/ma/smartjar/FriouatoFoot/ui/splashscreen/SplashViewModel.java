/*
 * Gives the screen the two result streams of one SplashActivityRepository and passes its requests
 * on. getProfile reports on getStatus, and appSettings reports on getVersionStatus. Both LiveData
 * are taken from the repository once, at construction, and stay the same objects.
 */
package ma.smartjar.FriouatoFoot.ui.splashscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ma.smartjar.FriouatoFoot.data.ApiResult;

public class SplashViewModel extends ViewModel {

    private final SplashActivityRepository repository = new SplashActivityRepository();

    private final LiveData<ApiResult> status = repository.getStatus();
    private final LiveData<ApiResult> versionStatus = repository.getVersionStatus();

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    public LiveData<ApiResult> getVersionStatus() {
        return versionStatus;
    }

    public void getProfile(String token) {
        repository.getProfile(token);
    }

    public void appSettings() {
        repository.getSettings();
    }

}
