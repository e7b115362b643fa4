// Stand-in for the measurement SDK's job service wrapper; service is the job host (an UploadService here).
package jobs;

public final class JobServiceHolder {
    public final Object service;

    public JobServiceHolder(Object service) {
        this.service = service;
    }
}
