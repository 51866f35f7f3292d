/*
 * Holds the settings and text of one outgoing mail in mutable fields, each with a plain getter and
 * setter; nothing is checked or copied on the way in or out. A new Mail starts with empty strings,
 * port "25", no receivers and openSSL false.
 */
package com.evravia.mailsender;

import java.util.ArrayList;

/**
 * One mail to send: the server, the sender's login, the receivers and the text.
 */
public class Mail {
    private String mailServerHost = "";
    /**
     * Kept as text, e.g. "25" or "465", so MailUtil passes it on as written without parsing.
     */
    private String mailServerPort = "25";
    private String fromAddress = "";
    private String password = "";
    private ArrayList<String> toAddress = new ArrayList<>();
    private String subject = "";
    private String content = "";
    // SSL from the first byte (SMTPS), as port 465 expects
    private boolean openSSL;

    public String getMailServerHost() { return mailServerHost; }
    public void setMailServerHost(String mailServerHost) { this.mailServerHost = mailServerHost; }
    public String getMailServerPort() { return mailServerPort; }
    public void setMailServerPort(String mailServerPort) { this.mailServerPort = mailServerPort; }
    public String getFromAddress() { return fromAddress; }
    public void setFromAddress(String fromAddress) { this.fromAddress = fromAddress; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    /**
     * Returns the held list itself, so adding to it adds receivers to this mail.
     */
    public ArrayList<String> getToAddress() { return toAddress; }
    public void setToAddress(ArrayList<String> toAddress) { this.toAddress = toAddress; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isOpenSSL() { return openSSL; }
    public void setOpenSSL(boolean openSSL) { this.openSSL = openSSL; }
}
