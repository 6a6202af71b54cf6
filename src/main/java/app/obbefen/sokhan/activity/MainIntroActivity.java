package app.obbefen.sokhan.activity;

import android.content.Context;
import android.os.Bundle;

import app.obbefen.sokhan.R;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Onboarding screen. The slides appear in the order they are added in onCreate.
 */
public class MainIntroActivity extends IntroActivity {
    /**
     * The base context is wrapped with ViewPump before the superclass attaches it, so the
     * inflation interceptors reach every view this activity inflates.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each builder chain ends in its own terminal call and is handed over at once, so
        // reordering these blocks reorders the slides. The first and last slides use the launcher
        // mipmap, and the middle four use intro drawables.
        a(new SimpleSlide.Builder()
                .b("سخن")
                .a("مجموعه بی نظیر از سخنان بزرگان")
                .c(R.mipmap.ic_launcher)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());

        a(new SimpleSlide.Builder()
                .b("ساده")
                .a("طراحی ساده با امکانات کامل")
                .c(R.drawable.intro_1)
                .b(true)
                .a(true)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());

        a(new SimpleSlide.Builder()
                .b("جامع")
                .a("شامل بیش از ۳۵هزار سخن در ۷۰ دسته بندی")
                .c(R.drawable.intro_2)
                .b(true)
                .a(true)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());

        a(new SimpleSlide.Builder()
                .b("جستجوی کامل")
                .a("قابلیت جستجو، اشتراک گذاری و ذخیره")
                .c(R.drawable.intro_4)
                .b(true)
                .a(true)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());

        a(new SimpleSlide.Builder()
                .b("کاملا رایگان")
                .a("بدون نیاز به خرید و حق اشتراک")
                .c(R.drawable.intro_5)
                .b(true)
                .a(true)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());

        a(new SimpleSlide.Builder()
                .b("سخن")
                .a("به نرم افزار سخن خوش آمدید")
                .c(R.mipmap.ic_launcher)
                .a(true)
                .a(R.color.sefid)
                .b(R.color.window)
                .c(false)
                .a());


    }
}
