package download;

import com.garvovex.edit.music.ui.fragment.UpdateDialogHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that hands the download's body to ProgressResponseBody.
 * Progress reaches the listener's dialog from DownloadCallback, which posts it for each chunk
 * it writes.
 */
public final class ProgressInterceptor implements Interceptor {
    public final UpdateDialogHelper listener;

    public ProgressInterceptor(UpdateDialogHelper listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }
}
