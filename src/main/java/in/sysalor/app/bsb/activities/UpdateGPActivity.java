/*
 * Lets the user pick a gram panchayet for one district, block and crop, read from the launching
 * intent, and hands the chosen panchayet's id back to the calling activity. onCreate loads the
 * matching rows once into a spinner, led by a placeholder entry. The update button finishes with
 * RESULT_OK and a "gp_id" extra only when a real entry is chosen; otherwise a toast asks for a
 * choice and the activity stays open.
 */
package in.sysalor.app.bsb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.sysalor.app.bsb.R;
import in.sysalor.app.bsb.apis.AppDatabase;
import in.sysalor.app.bsb.databinding.ActivityUpdateGPBinding;
import in.sysalor.app.bsb.models.Panchayet;

import java.util.List;

public class UpdateGPActivity extends AppCompatActivity {

    ActivityUpdateGPBinding binding;
    private AppDatabase db;
    /**
     * Holds the database rows plus the placeholder at index 0, so a spinner position maps straight
     * to an index in this list.
     */
    private List<Panchayet> panchayets;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateGPBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = AppDatabase.getDB(getApplicationContext());

        Intent intent = getIntent();
        // Missing extras fall back to 0, and that 0 is passed to the query unchanged.
        loadPanchayet(intent.getLongExtra("dist_id", 0),intent.getLongExtra("block_id",0),intent.getIntExtra("crop_id",0));

        binding.btnUpdate.setOnClickListener(view -> {

            // position 0 is the "Select Panchayet" placeholder
            if(binding.spGp.getSelectedItemPosition()!=0)
            {
                long gp_id=panchayets.get(binding.spGp.getSelectedItemPosition()).getId();

                Intent intent1=new Intent();
                intent1.putExtra("gp_id",gp_id);
                setResult(RESULT_OK,intent1);
                finish();

            }
            else
            {
                Toast.makeText(UpdateGPActivity.this, "Select Gram Panchayet", Toast.LENGTH_SHORT).show();
            }



        });


    }

    private void loadPanchayet(long district_id,long block_id, int crop_id) {
        panchayets = db.getPanchayetDao().getPanchayetByDistrictBlock(district_id,block_id,crop_id);
        System.out.println("district_id==" + district_id);
        System.out.println("block_id==" + block_id);
        System.out.println("crop_id==" + crop_id);
        System.out.println("PPPPPPPPPPPPPPPppp==" + panchayets.size());
        System.out.println("PPPPPPPPPPPPPPPppp==" + panchayets);
        Panchayet panchayet = new Panchayet();
        panchayet.setName("Select Panchayet");
        // The placeholder goes in at index 0, which is why the button handler treats position 0 as
        // nothing chosen; its id is never set here.
        panchayets.add(0, panchayet);
        String[] items = new String[panchayets.size()];
        for (int i = 0; i < panchayets.size(); i++)
            items[i] = panchayets.get(i).getName();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_custom, items);
        binding.spGp.setAdapter(adapter);
    }
}
