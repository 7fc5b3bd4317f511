package frame.net.upload;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart file part of an upload, reporting the bytes sent.
 */
public class UploadHelper {

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    public static class PartBuilder {
        private String filePath;
        private ProgressListener listener;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setListener(ProgressListener listener) {
            this.listener = listener;
        }

        /**
         * The file goes under the form field "file", named by its own name.
         */
        public MultipartBody.Part build() {
            File file = new File(filePath);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            return MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(body, listener));
        }
    }
}
