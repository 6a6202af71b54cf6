/*
 * Runs a six-slide onboarding sequence on the material-intro IntroActivity, with the base context
 * wrapped by ViewPump so its interceptors apply to the views this screen inflates. Every slide
 * uses the same light and dark background colours and turns scrolling off. The slides differ only
 * in title, text, image and whether the user may move forward or back. Slides appear in the order
 * they are added, and all of them are added once in onCreate.
 */
package app.obbefen.sokhan.activity;

import android.content.Context;
import android.os.Bundle;

import app.obbefen.sokhan.R;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainIntroActivity extends IntroActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapping has to happen here, before any layout is inflated, so that ViewPump can
        // intercept inflation for the whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slides are added only after the superclass has set up its intro machinery.
        super.onCreate(savedInstanceState);

        // The first slide sets neither canGoForward nor canGoBackward, so it keeps the builder's
        // defaults for both.
        addSlide(new SimpleSlide.Builder()
                .title("سخن")
                .description("مجموعه بی نظیر از سخنان بزرگان")
                .image(R.mipmap.ic_launcher)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());

        // The middle slides allow both directions explicitly; they differ from one another only in
        // text and image.
        addSlide(new SimpleSlide.Builder()
                .title("ساده")
                .description("طراحی ساده با امکانات کامل")
                .image(R.drawable.intro_1)
                .canGoForward(true)
                .canGoBackward(true)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("جامع")
                .description("شامل بیش از ۳۵هزار سخن در ۷۰ دسته بندی")
                .image(R.drawable.intro_2)
                .canGoForward(true)
                .canGoBackward(true)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("جستجوی کامل")
                .description("قابلیت جستجو، اشتراک گذاری و ذخیره")
                .image(R.drawable.intro_4)
                .canGoForward(true)
                .canGoBackward(true)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());

        addSlide(new SimpleSlide.Builder()
                .title("کاملا رایگان")
                .description("بدون نیاز به خرید و حق اشتراک")
                .image(R.drawable.intro_5)
                .canGoForward(true)
                .canGoBackward(true)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());

        // The closing slide repeats the launcher image of the first slide and sets only
        // canGoBackward, so moving forward keeps the builder default.
        addSlide(new SimpleSlide.Builder()
                .title("سخن")
                .description("به نرم افزار سخن خوش آمدید")
                .image(R.mipmap.ic_launcher)
                .canGoBackward(true)
                .background(R.color.sefid)
                .backgroundDark(R.color.window)
                .scrollable(false)
                .build());


    }
}
