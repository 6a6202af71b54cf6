/*
 * Binds a list of Sh_Flower items to cards in a RecyclerView and wires up each card's actions.
 * Each bind fills the author, body and subject text and reloads the favourite flag from the
 * database through a short-lived DBAdapter. It also tints the author badge with a random light
 * colour and scales in items that have not been animated yet. Tapping the subject or the author
 * opens DetailActivity with a kind code and a title; the share card sends the text through a
 * chooser; the favourite card flips the stored fav value. Tapping the body opens a bottom sheet
 * with the same four actions, and the sheet closes after each one. The list passed to the
 * constructor is kept by reference and read again by position inside the click listeners.
 */
package app.obbefen.sokhan.db;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.obbefen.sokhan.R;
import app.obbefen.sokhan.activity.DetailActivity;
import app.obbefen.sokhan.lib.MaterialColorPalette;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter {

    //region Member Variables
    public final TypedValue typedValue = new TypedValue();
    public int backgroundResId;
    public List<Sh_Flower> flowers;
    public Context context;
    //endregion

    //region Constructors
    public RecyclerViewAdapter(Context context,List<Sh_Flower> flowers){
        // Resolves the theme's selectableItemBackground with references followed, so resourceId
        // names the final drawable. Only that id is kept; typedValue is not used again.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground,typedValue,true);
        backgroundResId = typedValue.resourceId;
        this.flowers = flowers;
        this.context = context;
    }
    //endregion

    //view holder functions

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView avatar;
        public TextView textAuthor;
        public TextView textBody;
        public TextView textSubject;
        public TextView textInitial;
        public CardView clickCard;
        public CardView authorCard;
        public CardView subCard;
        public CardView shareCard;
        public CardView faveCard;
        public ImageView favIcon;
        /**
         * Mirrors the fav column of the row this holder shows: the code sets it to 1 for a
         * favourite and to 0 otherwise.
         */
        public int favState = 0;
        /**
         * Holders are reused for different rows, so this row id is set again on every bind.
         */
        public int flowId;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = itemView.findViewById(R.id.avatar);
            textAuthor = itemView.findViewById(R.id.text0);
            textBody = itemView.findViewById(R.id.text1);
            textSubject = itemView.findViewById(R.id.text2);
            textInitial = itemView.findViewById(R.id.txtziro);
            clickCard = itemView.findViewById(R.id.card_click);
            authorCard = itemView.findViewById(R.id.card_author);
            subCard = itemView.findViewById(R.id.card_sub);
            shareCard = itemView.findViewById(R.id.card_share);
            faveCard = itemView.findViewById(R.id.card_fave);
            favIcon = itemView.findViewById(R.id.favez);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + textBody.getText();
        }

    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item,parent,false);
        // Every item view gets the theme background resolved in the constructor, which gives taps
        // the theme's touch feedback.
        v.setBackgroundResource(backgroundResId);
        return new ViewHolder(v);
    }

    //data functions
    @Override
    public int getItemCount() {
        return flowers.size();
    }

    //populate holder with data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The framework calls this overload. The cast holds because onCreateViewHolder only ever
        // returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    /**
     * The highest position animated so far. -1 means none yet, so position 0 animates on its first
     * bind.
     */
    public int lastAnimatedPosition = -1;

    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.flowId = flowers.get(position).getId();
        holder.textAuthor.setText(flowers.get(position).getAuthor());
        holder.textBody.setText(flowers.get(position).getContent());
        holder.textSubject.setText(flowers.get(position).getSubject());
        // setJustificationMode exists only from API 26, hence the version check; older devices
        // keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.textBody.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        String author = flowers.get(position).getAuthor();
        // The badge shows the author's first character, for example "A" for "Abc". An empty or
        // null author makes this call throw.
        holder.textInitial.setText(author.substring(0,1));

        // Each bind opens and closes the database to read this row's stored fav value, instead of
        // trusting the copy in the list. A change saved elsewhere therefore shows the next time
        // the row is bound.
        DBAdapter dbAdapter = new DBAdapter(context);
        dbAdapter.open();
        Sh_Flower flower = dbAdapter.getFlower(holder.flowId);
        dbAdapter.dbHelper.close();
        if (flower.getFav() == 1) {
            holder.favState = 1;
            holder.favIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            holder.favState = 0;
            holder.favIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }

        // The share text is the content, then the author in parentheses, then a newline and a
        // fixed link. Both share actions below capture this string.
        String shareText = flowers.get(position).getContent() + " ("+flowers.get(position).getAuthor()+")" + "\n" + "https://app.example/quotes";

        //generate random material color for author box
        List<MaterialColorPalette> colors = MaterialColorPalette.palettes;
        // A palette is picked at random on every bind, so a row can change colour when it is bound
        // again.
        MaterialColorPalette color = colors.get(MaterialColorPalette.random.nextInt(colors.size()));
        // The "50" shade is used both as the avatar tint and as the author card background.
        @ColorInt int authorColor = color.shades.get("50");

        holder.avatar.setColorFilter(authorColor);
        holder.authorCard.setCardBackgroundColor(authorColor);

        // Only positions past the highest one already animated run the animation. For example,
        // after positions 0 to 5 are bound, lastAnimatedPosition is 5: binding position 3 again
        // skips the animation, while position 6 runs it and sets the value to 6.
        if (position > lastAnimatedPosition) {
            // Scales from 80% to full size around the view's own centre (0.5, 0.5 relative to
            // itself) over 800 ms.
            ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(800);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }

        // These listeners read flowers at the position captured when the row was bound.
        holder.subCard.setOnClickListener(v -> {
            Context ctx = v.getContext();
            Intent intent = new Intent(ctx, DetailActivity.class);
            // The extra "id" is the string "2" for a subject and "1" for an author, as in the
            // author listener below; "title" carries the name.
            intent.putExtra("id", "2");
            intent.putExtra("title", flowers.get(position).getSubject());
            ctx.startActivity(intent);
        });


        holder.authorCard.setOnClickListener(v -> {
            Context ctx = v.getContext();
            Intent intent = new Intent(ctx, DetailActivity.class);
            intent.putExtra("id", "1");
            intent.putExtra("title", flowers.get(position).getAuthor());
            ctx.startActivity(intent);
        });

        holder.shareCard.setOnClickListener(v -> {
            Context ctx = v.getContext();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_SUBJECT,"");
            ctx.startActivity(Intent.createChooser(intent, "اشتراک ..."));
        });

        // First reads the stored fav value again and syncs favState and the icon to it, then
        // inverts that value. For example, a stored 1 sets favState to 1, writes 0, shows the
        // border icon and the removal snackbar; a stored 0 writes 1 and shows the filled icon.
        holder.faveCard.setOnClickListener(v -> {
            Context ctx = v.getContext();
            DBAdapter myDb = new DBAdapter(ctx);

            // The read goes through the adapter created during the bind and is closed before myDb
            // is opened for the write.
            dbAdapter.open();
            Sh_Flower stored = dbAdapter.getFlower(holder.flowId);
            dbAdapter.dbHelper.close();
            if (stored.getFav() == 1) {
                holder.favState = 1;
                holder.favIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else {
                holder.favState = 0;
                holder.favIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            }

            myDb.open();
            if (holder.favState == 1) {
                holder.favIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                // The row is fetched again so that updateFavorite receives its id along with the
                // new fav value.
                Sh_Flower toggled = myDb.getFlower(holder.flowId);
                toggled.setFav(0);
                myDb.updateFavorite(toggled);

                Snackbar.make(v, "از نشاندارها حذف شد!", Snackbar.LENGTH_SHORT).show();
            } else {
                holder.favIcon.setImageResource(R.drawable.ic_favorite_black_24dp);

                Sh_Flower toggled = myDb.getFlower(holder.flowId);
                toggled.setFav(1);
                myDb.updateFavorite(toggled);

                Snackbar.make(v, "به نشاندارها افزوده شد!", Snackbar.LENGTH_SHORT).show();
            }
            myDb.dbHelper.close();
        });

        holder.clickCard.setOnClickListener(v -> {
            Context ctx = v.getContext();
            // A new cancelable bottom sheet is built from alert_choose on every tap of the body
            // card.
            final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.alert_choose);

            // These ids must be CardViews in alert_choose, or the assignments throw.
            CardView btn_play1 = dialog.findViewById(R.id.play1);
            CardView btn_play2 = dialog.findViewById(R.id.play2);
            CardView btn_play3 = dialog.findViewById(R.id.play3);
            CardView btn_play4 = dialog.findViewById(R.id.play4);


            //share card click
            btn_play1.setOnClickListener(button -> {
                // Sends the same text as the share card, then closes the sheet.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT,"");
                ctx.startActivity(Intent.createChooser(intent, "اشتراک ..."));
                dialog.dismiss();
            });

            //favorite card click
            btn_play2.setOnClickListener(button -> {
                // Runs the same read-then-toggle sequence as the favourite card. It reports the
                // result with a Toast on the adapter's context instead of a Snackbar, then
                // dismisses the sheet.
                DBAdapter myDb = new DBAdapter(ctx);

                dbAdapter.open();
                Sh_Flower stored = dbAdapter.getFlower(holder.flowId);
                dbAdapter.dbHelper.close();
                if (stored.getFav() == 1) {
                    holder.favState = 1;
                    holder.favIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    holder.favState = 0;
                    holder.favIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }

                myDb.open();
                if (holder.favState == 1) {
                    holder.favIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    Sh_Flower toggled = myDb.getFlower(holder.flowId);
                    toggled.setFav(0);
                    myDb.updateFavorite(toggled);
                    Toast.makeText(context, "از نشاندارها حذف شد!", Toast.LENGTH_SHORT).show();
                } else {
                    holder.favIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
                    Sh_Flower toggled = myDb.getFlower(holder.flowId);
                    toggled.setFav(1);
                    myDb.updateFavorite(toggled);
                    Toast.makeText(context, "به نشاندارها افزوده شد!", Toast.LENGTH_SHORT).show();
                }
                myDb.dbHelper.close();
                dialog.dismiss();
            });

            //author card click
            btn_play3.setOnClickListener(button -> {
                // Sends the same extras as the author card and closes the sheet; the subject
                // button below mirrors the subject card in the same way.
                Intent intent = new Intent(ctx, DetailActivity.class);
                intent.putExtra("id", "1");
                intent.putExtra("title", flowers.get(position).getAuthor());
                ctx.startActivity(intent);
                dialog.dismiss();
            });


            //subject card click
            btn_play4.setOnClickListener(button -> {
                Intent intent = new Intent(ctx, DetailActivity.class);
                intent.putExtra("id", "2");
                intent.putExtra("title",flowers.get(position).getSubject());
                ctx.startActivity(intent);
                dialog.dismiss();
            });


            // The sheet is shown only after all four buttons have their listeners.
            dialog.show();
        });
    }
}
