/*
 * Fetches the signed-in user's purchase history and lists it in a RecyclerView. When its view is
 * created it blocks touches on the activity window and queues a Volley request built from the
 * session token, with this fragment as both success and error listener. On success the JSON
 * becomes a HistoryPojo in model, touches are unblocked and an adapter is set; on failure the
 * error kind is logged, touches are unblocked and a toast appears. Both callbacks skip that screen
 * work once the fragment is detached.
 */
package com.priridex.professional.human.translation.usergestion.profile.invoicehistory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priridex.professional.human.translation.App;
import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.sessionpref.SessionPrefs;
import com.priridex.professional.human.translation.webservicesvolley.DefaultExclusionStrategy;
import com.priridex.professional.human.translation.webservicesvolley.pojo.HistoryPojo;
import com.priridex.professional.human.translation.webservicesvolley.sendpojo.SendHistoryPetition;

public class ComprasFragment extends Fragment implements Response.ErrorListener, Response.Listener<String> {

    /**
     * ComprasActivity looks the fragment up by this tag after recreation.
     */
    public static final String TAG = "COMPRAS_FRAGMENT";

    @BindView(R.id.recycler_compras_view) RecyclerView recyclerCompras;

    /**
     * Null until the first successful reply; written by onResponse and read by
     * cargarContenedorDeCompras.
     */
    private HistoryPojo model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_compras, container, false);

        // Binding comes before the request so recyclerCompras is set when the reply fills it.
        ButterKnife.bind(this, rootView);

        // Runs on every view creation, so a recreated view fetches the history again.
        sendHistoryPetition();

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onResponse(String response) {
        // A reply that comes after the fragment was detached has no screen to fill.
        if (getActivity() == null)
            return;

        // Fields excluded by DefaultExclusionStrategy are skipped while parsing the reply.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new DefaultExclusionStrategy())
                .create();

        Log.d("MainSend", response + "");
        model = gson.fromJson(response, HistoryPojo.class);

        // Undoes the block set in sendHistoryPetition; without this the screen would stay
        // unresponsive.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Must follow the parse above, since the adapter reads model.
        cargarContenedorDeCompras();
    }

    private void cargarContenedorDeCompras() {
        // A new layout manager and adapter are built per reply, so each reply replaces the whole
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter reverses the list returned by getUserPaymentDetail in place.
        UserPaymentDetailAdapter adapter = new UserPaymentDetailAdapter(model.getUserPaymentDetail());

        recyclerCompras.setLayoutManager(linearLayoutManager);
        recyclerCompras.setAdapter(adapter);
    }

    private void sendHistoryPetition(){

        // Block touches until the request finishes
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


        // The stored session token identifies the user whose purchases are requested.
        SendHistoryPetition sendHistoryPetition = new SendHistoryPetition(SessionPrefs.get(getContext())
                .getPrefToken());
        // The same fragment is passed twice: as success listener and as error listener.
        StringRequest stringRequest = sendHistoryPetition.getRequest(this, this);
        // Queued on the app-wide queue with the tag "TranslateTo", which groups it with other
        // requests sharing that tag.
        App.getInstance().addToRequestQueue(stringRequest, "TranslateTo");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the log text differs by error type; every error, including types not listed, still
        // reaches the unblock and toast below.
        if (error instanceof AuthFailureError) {
            Log.e("ErrorResponse", "Error credentials" + error.getMessage());
        } else if (error instanceof NetworkError) {
            Log.e("ErrorResponse", "Error network" + error.getMessage());
        } else if (error instanceof NoConnectionError) {
            Log.e("ErrorResponse", "Error no conection" + error.getMessage());
        } else if (error instanceof ParseError) {
            Log.e("ErrorResponse", "Error no process the response" + error.getMessage());
        } else if (error instanceof ServerError) {
            Log.e("ErrorResponse", "Error form server" + error.getMessage());
        } else if (error instanceof TimeoutError) {
            Log.e("ErrorResponse", "Error out of time" + error.getMessage());
        }
        // The fragment may already be detached when the error arrives, leaving no window to
        // unblock and nothing to show the toast on.
        if (getActivity() != null) {
            // Mirrors onResponse so a failed request does not leave touches blocked.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
