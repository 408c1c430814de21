/*
 * Holds one question as strings: an id, the question text, four options, the answer and a reklam
 * value, each with a plain setter and getter. Nothing ties the answer to one of the options or
 * checks any field, so whoever fills an instance must keep them consistent; a field never set
 * reads back as null.
 */
package com.braritor;

public class soru {
    private String id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;
    private String reklam;

    public void setid(String id) {
        this.id = id;
    }

    public String getid() {
        return id;
    }

    public void setquestion(String question) {
        this.question = question;
    }

    public String getquestion() {
        return question;
    }

    public void setoption1(String option1) {
        this.option1 = option1;
    }

    public String getoption1() {
        return option1;
    }

    public void setoption2(String option2) {
        this.option2 = option2;
    }

    public String getoption2() {
        return option2;
    }

    public void setoption3(String option3) {
        this.option3 = option3;
    }

    public String getoption3() {
        return option3;
    }

    public void setoption4(String option4) {
        this.option4 = option4;
    }

    public String getoption4() {
        return option4;
    }

    public void setanswer(String answer) {
        this.answer = answer;
    }

    public String getanswer() {
        return answer;
    }

    public void setreklam(String reklam) {
        this.reklam = reklam;
    }

    public String getreklam() {
        return reklam;
    }
}
