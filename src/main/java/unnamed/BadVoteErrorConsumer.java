package unnamed;

import android.widget.Toast;

import com.github.alravan.CnbetaReader.MyApplication;

import io.reactivex.rxjava3.functions.Consumer;

/** A refused or failed against vote: a toast says so. */
public final class BadVoteErrorConsumer implements Consumer<Throwable> {

    public BadVoteErrorConsumer() {
    }

    @Override
    public void accept(Throwable value) {
        // The application context lets the toast show even after the fragment is gone.
        Toast.makeText(MyApplication.getAppContext(), "反对失败", Toast.LENGTH_SHORT).show();
    }
}
