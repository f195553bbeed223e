/*
 * Stand-in for the maker's well-known UDDI tModels (com.jalmedex.uddi.registry.UDDITModels), keyed by
 * uddi4j's constants; the registry is seeded with them.
 */
package com.jalmedex.uddi.registry;

import org.uddi4j.datatype.tmodel.TModel;

public final class UDDITModels {

    public static final TModel UDDI_TYPES = new TModel(TModel.TYPES_TMODEL_KEY, "uddi-org:types");
    public static final TModel DUNS = new TModel(TModel.D_U_N_S_TMODEL_KEY, "dnb-com:D-U-N-S");
    public static final TModel ISO3166 = new TModel(TModel.ISO_CH_TMODEL_KEY, "iso-ch:3166:1999");
    public static final TModel NAICS = new TModel(TModel.NAICS_TMODEL_KEY, "ntis-gov:naics:1997");
    public static final TModel THOMAS_REGISTER = new TModel(TModel.THOMAS_REGISTER_TMODEL_KEY, "thomasregister-com:supplierID");
    public static final TModel UDDI_SMTP = new TModel(TModel.SMTP_TMODEL_KEY, "uddi-org:smtp");
    public static final TModel UDDI_FAX = new TModel(TModel.FAX_TMODEL_KEY, "uddi-org:fax");
    public static final TModel UDDI_FTP = new TModel(TModel.FTP_TMODEL_KEY, "uddi-org:ftp");
    public static final TModel UDDI_HTTP = new TModel(TModel.HTTP_TMODEL_KEY, "uddi-org:http");
    public static final TModel UDDI_TELEPHONE = new TModel(TModel.TELEPHONE_TMODEL_KEY, "uddi-org:telephone");
    public static final TModel UNSPSC = new TModel(TModel.UNSPSC_TMODEL_KEY, "unspsc-org:unspsc:3-1");
    public static final TModel UNSPSC7 = new TModel(TModel.UNSPSC_73_TMODEL_KEY, "unspsc-org:unspsc");

    static final TModel[] ALL = { UDDI_TYPES, DUNS, ISO3166, NAICS, THOMAS_REGISTER, UDDI_SMTP, UDDI_FAX,
            UDDI_FTP, UDDI_HTTP, UDDI_TELEPHONE, UNSPSC, UNSPSC7 };

    private UDDITModels() {
    }
}
