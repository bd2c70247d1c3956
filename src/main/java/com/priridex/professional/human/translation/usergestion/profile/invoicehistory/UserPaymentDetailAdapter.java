/*
 * Feeds purchase records to a RecyclerView, one adaptador_compras row per UserPaymentDetail. The
 * constructor keeps the given list and reverses it in place, so row 0 shows the last record as
 * received. onCreateViewHolder inflates a row whose holder looks up five text views once, and
 * onBindViewHolder fills them from the record at that position.
 */
package com.priridex.professional.human.translation.usergestion.profile.invoicehistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.professional.human.translation.R;
import com.priridex.professional.human.translation.webservicesvolley.pojo.UserPaymentDetail;

import java.util.Collections;
import java.util.List;

public class UserPaymentDetailAdapter extends RecyclerView.Adapter<UserPaymentDetailAdapter.UserPaymentDetailViewHolder> {

    private List<UserPaymentDetail> invoicesList;

    /**
     * The list must be non-null and modifiable; since it is reversed in place, the caller sees the
     * change too, e.g. [a, b, c] becomes [c, b, a].
     */
    public UserPaymentDetailAdapter (List<UserPaymentDetail> invoicesList){
        this.invoicesList = invoicesList;
        // Show the newest invoices first
        Collections.reverse(this.invoicesList);
    }

    @Override
    public UserPaymentDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){

        View listItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adaptador_compras, viewGroup, false);
        return new UserPaymentDetailViewHolder(listItemView);
    }

    @Override
    public void onBindViewHolder(UserPaymentDetailViewHolder holder, int position){
        holder.idCompra.setText(invoicesList.get(position).getId());
        holder.infoCompra.setText(invoicesList.get(position).getItem());
        // Amount and currency are joined with one space, so "10.00" and "EUR" show as "10.00 EUR".
        holder.precioCompra.setText(invoicesList.get(position).getPaymentGross() + " " + invoicesList.get(position).getCurrency());
        holder.fechaCompra.setText(invoicesList.get(position).getDate());
        holder.estadoCompra.setText(invoicesList.get(position).getPaymentStatus());
    }

    @Override
    public int getItemCount(){
        // Follows the list size; an empty history shows no rows.
        return invoicesList.size();
    }

    /**
     * Caches the row's views so findViewById runs once per row view, not on every bind.
     */
    public static class UserPaymentDetailViewHolder extends RecyclerView.ViewHolder{

        TextView idCompra;
        TextView infoCompra;
        TextView precioCompra;
        TextView fechaCompra;
        TextView estadoCompra;

        public UserPaymentDetailViewHolder(View itemView){
            super(itemView);
            idCompra = itemView.findViewById(R.id.idCompra);
            infoCompra = itemView.findViewById(R.id.infoCompra);
            precioCompra = itemView.findViewById(R.id.precioCompra);
            fechaCompra = itemView.findViewById(R.id.fechaCompra);
            estadoCompra = itemView.findViewById(R.id.estadoCompra);
        }
    }

}
