/*
 * Lists offline contracts by name in a RecyclerView built on the refresh library's
 * BaseRecyclerAdapter. Tapping a row turns that contract's stored string of image addresses into a
 * list. It then opens ContractOutLineDetailAty with the contract's name, id and that list.
 */
package com.calvitia.cardealer.adapter.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.outlintContract.ContractOutLineDetailAty;
import com.calvitia.cardealer.model.contract.outline.ContractListBean;

import java.util.ArrayList;
import java.util.List;

public class ContractOutLineAdapter extends BaseRecyclerAdapter<ContractOutLineAdapter.MyViewHolder> {

    private List<ContractListBean.DataBean> list;
    private Context context;
    /**
     * One list is reused for every tap. It is cleared first, so it holds only the tapped
     * contract's URLs.
     */
    private ArrayList<String>imageUrl=new ArrayList<>();

    public ContractOutLineAdapter(Context context, List<ContractListBean.DataBean> list) {
        this.context=context;
        this.list=list;

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_contract_outline,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        holder.contractName.setText(list.get(position).getContractName());
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               imageUrl.clear();
               // Strips square brackets, splits on commas, then removes double quotes and
               // backslashes from each piece. For example, ["a\/b","c"] gives a/b and c. A comma
               // inside a URL would split it in two.
               String[]imgStr=list.get(position).getContract().replace("[", "").replace("]", "").split(",");

               for (int j = 0; j < imgStr.length; j++) {
                   String url=imgStr[j].replaceAll("\"","").replace("\\","");
                   imageUrl.add(url);
               }
               Intent intent=new Intent(context, ContractOutLineDetailAty.class);
               intent.putExtra("name",list.get(position).getContractName());
               intent.putExtra("id",list.get(position).getId());
               // Sets a static field in Constant to "1" before the launch. Being static, it stays
               // set for any later reader until something reassigns it.
               Constant.KEY_INTENT_URL_PDF_TYPE="1";
               intent.putExtra("imageUrl",imageUrl);
               context.startActivity(intent);

           }
       });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView contractName;
        public MyViewHolder(View itemView) {
            super(itemView);
            contractName = (TextView) itemView.findViewById(R.id.contract_num_tv);
        }
    }

}
