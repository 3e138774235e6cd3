/*
 * Carries one paged list response: an envelope of msg, status, success flag and a text timestamp
 * wrapping a single ObjBean, which holds four paging counters, a sortProps list and a list of
 * RecordsBean rows. Every member is a private field with a plain getter and setter, so a value
 * goes in and comes out unchanged; nothing is checked, converted, parsed or derived. A caller
 * fills the object through the setters in any order and then reads it back through the getters.
 * Nothing links one field to another, so keeping them consistent is up to whoever fills the
 * object.
 */
package com.evvenor.anshengxinda.bean;

import java.util.List;

public class RecruitmentRequirementsListBean {

    private String msg;
    /**
     * Stays null until setObj is called, so a chain such as getObj().getRecords() has to check for
     * null at each level before using the rows.
     */
    private ObjBean obj;
    private String status;
    /**
     * As a primitive boolean this is false until set, so a response whose success was never filled
     * in reads the same as an explicit failure.
     */
    private boolean success;
    /**
     * Kept as a String here, while SecurityListBean keeps its timestamp as a long, so code
     * handling both responses cannot pass the value across without converting it.
     */
    private String timestamp;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The boolean getter uses the JavaBeans "is" prefix rather than "get", which is the form
     * bean-property tools look for on a primitive boolean.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested, so it can be created on its own with new
     * RecruitmentRequirementsListBean.ObjBean() and holds no reference to an enclosing envelope.
     */
    public static class ObjBean {

        /**
         * The four counters are independent ints that default to 0; nothing computes pages from
         * total and size, so with total 25 and size 10 getPages still returns whatever was last
         * set, or 0, not 3.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * Held by reference: getRecords hands back this same list and setRecords stores the
         * caller's list, so changing either list changes what the bean holds; it is null until
         * set, which is not the same as an empty list.
         */
        private List<RecordsBean> records;
        /**
         * Declared as List<?>, so its elements can only be read as Object, and nothing except null
         * can be added through this type.
         */
        private List<?> sortProps;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Replaces the whole list reference rather than merging rows, so rows set earlier are
         * dropped from the bean.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public List<?> getSortProps() {
            return sortProps;
        }

        public void setSortProps(List<?> sortProps) {
            this.sortProps = sortProps;
        }

        /**
         * Every field here is a String, including ones with numeric- or time-like names such as
         * num, money, deadline and docstatus, so ordering or arithmetic needs explicit parsing
         * first. The class does not override equals or hashCode, so two rows holding the same
         * values are still different keys in a HashSet or HashMap.
         */
        public static class RecordsBean {

            private String address;
            private String classinfoid;
            private String columnid;
            private String companyid;
            private String crUser;
            private String deadline;
            private String docchannelid;
            private String docpubtime;
            private String docpuburl;
            private String docreltime;
            private String docstatus;
            private String doctitle;
            private String docvalid;
            private String email;
            private String exprequire;
            private String flowId;
            private String flowUser;
            private String id;
            private String jobdesc;
            private String jobmark;
            private String linkurl;
            private String modifyUser;
            private String money;
            private String needname;
            /**
             * Compared as text, "10" sorts before "9" because String.compareTo works character by
             * character; parse it before sorting by it.
             */
            private String num;
            private String opertime;
            private String operuser;
            private String seqencing;
            private String singletempkate;
            private String siteid;
            /**
             * A separate field from the envelope's status, even though both are Strings with the
             * same name; setting one never affects the other.
             */
            private String status;
            private String websiteid;
            private String xuelirequire;
            private String zhaopintype;
            private String zpstatus;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getClassinfoid() {
                return classinfoid;
            }

            public void setClassinfoid(String classinfoid) {
                this.classinfoid = classinfoid;
            }

            public String getColumnid() {
                return columnid;
            }

            public void setColumnid(String columnid) {
                this.columnid = columnid;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getCrUser() {
                return crUser;
            }

            public void setCrUser(String crUser) {
                this.crUser = crUser;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getDocchannelid() {
                return docchannelid;
            }

            public void setDocchannelid(String docchannelid) {
                this.docchannelid = docchannelid;
            }

            public String getDocpubtime() {
                return docpubtime;
            }

            public void setDocpubtime(String docpubtime) {
                this.docpubtime = docpubtime;
            }

            public String getDocpuburl() {
                return docpuburl;
            }

            public void setDocpuburl(String docpuburl) {
                this.docpuburl = docpuburl;
            }

            public String getDocreltime() {
                return docreltime;
            }

            public void setDocreltime(String docreltime) {
                this.docreltime = docreltime;
            }

            public String getDocstatus() {
                return docstatus;
            }

            public void setDocstatus(String docstatus) {
                this.docstatus = docstatus;
            }

            public String getDoctitle() {
                return doctitle;
            }

            public void setDoctitle(String doctitle) {
                this.doctitle = doctitle;
            }

            public String getDocvalid() {
                return docvalid;
            }

            public void setDocvalid(String docvalid) {
                this.docvalid = docvalid;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getExprequire() {
                return exprequire;
            }

            public void setExprequire(String exprequire) {
                this.exprequire = exprequire;
            }

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }

            public String getFlowUser() {
                return flowUser;
            }

            public void setFlowUser(String flowUser) {
                this.flowUser = flowUser;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJobdesc() {
                return jobdesc;
            }

            public void setJobdesc(String jobdesc) {
                this.jobdesc = jobdesc;
            }

            public String getJobmark() {
                return jobmark;
            }

            public void setJobmark(String jobmark) {
                this.jobmark = jobmark;
            }

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getModifyUser() {
                return modifyUser;
            }

            public void setModifyUser(String modifyUser) {
                this.modifyUser = modifyUser;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNeedname() {
                return needname;
            }

            public void setNeedname(String needname) {
                this.needname = needname;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getOpertime() {
                return opertime;
            }

            public void setOpertime(String opertime) {
                this.opertime = opertime;
            }

            public String getOperuser() {
                return operuser;
            }

            public void setOperuser(String operuser) {
                this.operuser = operuser;
            }

            public String getSeqencing() {
                return seqencing;
            }

            public void setSeqencing(String seqencing) {
                this.seqencing = seqencing;
            }

            public String getSingletempkate() {
                return singletempkate;
            }

            public void setSingletempkate(String singletempkate) {
                this.singletempkate = singletempkate;
            }

            public String getSiteid() {
                return siteid;
            }

            public void setSiteid(String siteid) {
                this.siteid = siteid;
            }

            /**
             * Returns the row's own status field, not the envelope value read by
             * RecruitmentRequirementsListBean.getStatus.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWebsiteid() {
                return websiteid;
            }

            public void setWebsiteid(String websiteid) {
                this.websiteid = websiteid;
            }

            public String getXuelirequire() {
                return xuelirequire;
            }

            public void setXuelirequire(String xuelirequire) {
                this.xuelirequire = xuelirequire;
            }

            public String getZhaopintype() {
                return zhaopintype;
            }

            public void setZhaopintype(String zhaopintype) {
                this.zhaopintype = zhaopintype;
            }

            /**
             * As with every setter in this row, null and an empty string are stored as given and
             * stay distinct; nothing trims or rejects input.
             */
            public String getZpstatus() {
                return zpstatus;
            }

            public void setZpstatus(String zpstatus) {
                this.zpstatus = zpstatus;
            }
        }
    }
}
