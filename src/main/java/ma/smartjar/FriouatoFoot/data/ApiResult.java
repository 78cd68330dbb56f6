package ma.smartjar.FriouatoFoot.data;

/**
 * Result of a web service call: a status (1 success, -1 failure), an error message that is empty
 * unless the server sent one, and the data of a success.
 */
public class ApiResult {

    private int status;
    private String error_message = "";
    private Success<?> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public Success<?> getSuccess() {
        return data;
    }

    public void setData(Success<?> data) {
        this.data = data;
    }

    public static class Success<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
