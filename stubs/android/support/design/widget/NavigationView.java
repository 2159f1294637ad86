/*
 * Stand-in for the design library's NavigationView: the header (app:headerLayout) above a tappable
 * row for each visible item of its menu (app:menu), with the item's current title.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenratec.simcard.R;

public class NavigationView extends LinearLayout {
    /** Holds the header. */
    public final Presenter mPresenter;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        mPresenter = new Presenter(new LinearLayout(context));
        addView(mPresenter.mHeaderLayout);
        LayoutInflater.from(context).inflate(a.getResourceId(R.styleable.NavigationView_headerLayout, 0), mPresenter.mHeaderLayout, true);
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        a.recycle();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Each time it shows, makes the rows anew from the menu as it is then. */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE || mPresenter == null) {
            return;
        }
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(48, 24, 48, 24);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener's result is ignored in this stub. In the design library, a
                        // true result marks a checkable item as checked, so here a tap never
                        // checks an item.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
            addView(row);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** Holds the header container, whose child 0 is the header layout. */
    public static final class Presenter {
        public final LinearLayout mHeaderLayout;

        Presenter(LinearLayout headerLayout) {
            mHeaderLayout = headerLayout;
        }
    }
}
