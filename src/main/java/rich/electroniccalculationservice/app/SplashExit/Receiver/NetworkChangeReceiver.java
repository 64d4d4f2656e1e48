/*
 * Relays a received broadcast to the activity it was built with: the two splash activities and
 * ExitActivity get onNetworkChanged(), and AppDetailActivity gets loadData(). The intent's
 * contents are never read; only the type of the stored context decides what happens.
 */
package rich.electroniccalculationservice.app.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import rich.electroniccalculationservice.app.SplashExit.activities.AppDetailActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.ExitActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.FirstSplashActivity;
import rich.electroniccalculationservice.app.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver
{
    /**
     * This is the context given to the constructor. It is distinct from the context parameter of
     * onReceive, and stays null when the no-argument constructor is used.
     */
    Context context;

    public NetworkChangeReceiver()
    {

    }
    public NetworkChangeReceiver(Context context)
    {
        this.context = context;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // The stored field is tested, not the onReceive parameter, so a null or unlisted context
        // makes the broadcast do nothing.
        if (this.context instanceof FirstSplashActivity)
        {
            ((FirstSplashActivity) this.context).onNetworkChanged();
        }
        else if (this.context instanceof SecondSplashActivity)
        {
            ((SecondSplashActivity) this.context).onNetworkChanged();
        }
        else if (this.context instanceof ExitActivity)
        {
            ((ExitActivity) this.context).onNetworkChanged();
        }
        else if (this.context instanceof AppDetailActivity)
        {
            ((AppDetailActivity) this.context).loadData();
        }
    }



}
