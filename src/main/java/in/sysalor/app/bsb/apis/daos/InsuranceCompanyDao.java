/*
 * Only writes insurance companies.
 */
package in.sysalor.app.bsb.apis.daos;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import in.sysalor.app.bsb.models.InsuranceCompany;

import java.util.List;

/**
 * Insurance companies.
 */
@Dao
public interface InsuranceCompanyDao {
    /**
     * REPLACE overwrites a company with the same key on a repeated download.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(List<InsuranceCompany> insuranceCompanies);
}
