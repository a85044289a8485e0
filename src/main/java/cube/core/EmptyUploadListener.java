/*
 * Gives empty bodies to the five HttpRequestListener callbacks, so UploadManager's anonymous
 * subclasses override only onResponse and onError.
 */
package cube.core;

public class EmptyUploadListener implements HttpRequestListener {

    @Override
    public void onStart(long id){

    }

    @Override
    public void onError(long id, HttpRequest request, Exception exception){

    }

    @Override
    public void onResponse(long id, HttpResponse response){

    }

    @Override
    public void onRetry(long id){

    }

    @Override
    public void onFinish(long id) {

    }
}
