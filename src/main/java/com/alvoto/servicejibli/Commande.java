/*
 * Models one order. The shown code reads usercmd documents into it with toObject, which relies on
 * the no-argument constructor and the getters and setters, and then fills idc from the document
 * id. The other constructors each set a different subset of fields, leaving the rest null or
 * false. compareTo orders instances by timeStamp parsed as a number.
 */
package com.alvoto.servicejibli;

public class Commande implements Comparable<Commande>{
    private String commande;
    /**
     * Stored as a string but compared numerically in compareTo, so it must hold text that
     * Double.parseDouble accepts.
     */
    private String timeStamp;
    private String token,timeadmin;
    /**
     * vu decides whether an order is listed in the all-orders screen (false) or flagged by the
     * admin's remove action (true).
     */
    boolean vu,approuv;
    /**
     * idc is not filled from a document field in the shown code; it is set from the document id
     * after mapping.
     */
    private String adress,id,idc,userid,cause;
    public String imageURL;
    /**
     * deladmin is set to true by the admin's remove action instead of deleting the document.
     */
    private boolean deluser, deladmin;



    public String getCause() {
        return cause;
    }

    public String getTimeadmin() {
        return timeadmin;
    }

    public void setTimeadmin(String timeadmin) {
        this.timeadmin = timeadmin;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isDeluser() {
        return deluser;
    }

    public void setDeluser(boolean deluser) {
        this.deluser = deluser;
    }

    public boolean isDeladmin() {
        return deladmin;
    }

    public void setDeladmin(boolean deladmin) {
        this.deladmin = deladmin;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Commande(String commande,String adress){
        this.commande=commande;
        this.adress=adress;
    }
    /**
     * Needed by Firestore's toObject, which creates the instance before setting its fields.
     */
    public Commande(){

    }

    /**
     * Leaves timeStamp and deladmin unset.
     */
    public Commande(String commande, String adress, String idc, String id, String imageURL, String token, boolean vu, boolean approuv, String userid, boolean deluser, String cause, String timeadmin) {
        this.commande = commande;
        this.adress = adress;
        this.id=id;
        this.idc=idc;
        this.imageURL=imageURL;
        this.token=token;
        this.vu=vu;
        this.approuv=approuv;
        this.userid=userid;
        this.deluser=deluser;
        this.cause=cause;
        this.timeadmin=timeadmin;
    }
    /**
     * Used to build list rows; vu, approuv, timeStamp, userid, deluser, deladmin and cause stay at
     * their default values.
     */
    public Commande(String commande, String adress, String idc, String id, String imageURL, String token,String timeadmin) {
        this.commande = commande;
        this.adress = adress;
        this.id=id;
        this.idc=idc;
        this.imageURL=imageURL;
        this.token=token;
        this.timeadmin=timeadmin;
    }

    /**
     * Sets every field except idc.
     */
    public Commande(String commande,String adress,String imageURL,boolean approuv,boolean vu,String id,String token,String timeStamp,
                    String userid,boolean deluser, boolean deladmin,String cause,String timeadmin){
        this.token=token;
        this.commande=commande;
        this.adress=adress;
        this.imageURL=imageURL;
        this.approuv=approuv;
        this.vu=vu;
        this.id=id;
        this.timeStamp=timeStamp;
        this.userid=userid;
        this.deluser=deluser;
        this.deladmin=deladmin;
        this.cause=cause;
        this.timeadmin=timeadmin;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getCommande() {
        return commande;
    }

    public String getAdress() {
        return adress;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isApprouv() {
        return approuv;
    }

    public boolean isVu() {
        return vu;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setCommande(String commande) {
        this.commande = commande;
    }

    public void setVu(boolean vu) {
        this.vu = vu;
    }

    public void setApprouv(boolean approuv) {
        this.approuv = approuv;
    }

    @Override
    public int compareTo(Commande com) {
        // A null timeStamp makes parseDouble throw NullPointerException, and non-numeric text
        // throws NumberFormatException, so sorting needs every timeStamp filled with a number.
        Double ts = Double.parseDouble(this.timeStamp);
        Double com1 = Double.parseDouble(com.getTimeStamp());
        // Example: "1700.5" against "1650" returns 1, so a sort places the 1650 order first; equal
        // values return 0.
        if(ts > com1) {
            return 1;
        }
        if(ts < com1) {
            return -1;
        }
        return 0;
    }
}
