/*
 * Stand-in for the native CuCustomWndAPI library and the printers behind it, so that the Java
 * wrapper runs and is tested on Linux. It is not the real library and drives no printer.
 *
 * It implements by JNI each native method of com.custom.wndapijwrap.nat.nativef. Its folder is
 * the Java system property cucustomwndapi.stub:
 *   <folder>/devices     the printers, one a line: KIND NAME key=value ... ('#' starts a comment)
 *   <folder>/registry    the registry, one value a line: HIVE\SUBKEY\NAME=value
 *   <folder>/<NAME>.out  what the printer NAME receives, one readable line a command
 *   <folder>/<NAME>.in   what the printer NAME sends back
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define FN(type, name) JNIEXPORT type JNICALL Java_com_custom_wndapijwrap_nat_nativef_##name

/* The codes of CuCustomWndAPIJWrapException.CuCustomWndAPIWrapError */
enum { RESULT_OK = 0x00, RESULT_OPENDEVICEERROR = 0x01, RESULT_UNSUPPORTEDFUNCTION = 0x02,
       RESULT_INVALIDPARAMETER = 0x03, RESULT_NOTINIZIALIZED = 0x06, RESULT_INVALIDDEVICEID = 0x07,
       RESULT_READERROR = 0x08, RESULT_WRITEERROR = 0x09, RESULT_BARCODEUNSUPPORTEDERROR = 0x0C,
       RESULT_BARCODEWIDTHERROR = 0x0D, RESULT_DEVICEALREADYOPENERROR = 0x0E,
       RESULT_PRINTERNOTEXISTERROR = 0x0F, RESULT_OPENFILEERROR = 0x11 };

#define MAXKEYS 16
#define MAXLINES 32
#define MAXOPEN 64
#define TEXT 8192

typedef struct {
    char kind[16], name[128];
    char key[MAXKEYS][32], val[MAXKEYS][128];
    int n;
} Line;

/* Device settings kept while it is open */
enum { PRINT_WIDTH, TOP_MARGIN, READ_TIMEOUT, WRITE_TIMEOUT, SETTINGS };

typedef struct {
    int handle;
    Line line;
    int value[SETTINGS], has[SETTINGS];
} Dev;

static const char *STATUS_FLAGS[] = { "NOPAPER", "NEARENDPAP", "TICKETOUT", "NOHEAD", "NOCOVER",
    "SPOOLING", "PAPERROLLING", "LFPRESSED", "FFPRESSED", "OVERTEMP", "HLVOLT", "PAPERJAM",
    "CUTERROR", "RAMERROR", "EEPROMERROR" };

static int initialised = 0;
static int next_handle = 1;
static Dev open_devs[MAXOPEN];

/* ---------------------------------------------------------------- strings, files, folder */

static const char *cstr(JNIEnv *env, jstring s, char *buf, size_t n)
{
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}

/* Decimal, or hex after 0x; returns 0 when the text is not a whole number */
static int num(const char *s, long *out)
{
    char *end;
    if (s == NULL || *s == 0) return 0;
    *out = (strncmp(s, "0x", 2) == 0 || strncmp(s, "0X", 2) == 0) ? strtol(s + 2, &end, 16) : strtol(s, &end, 10);
    return *end == 0;
}

static void folder(JNIEnv *env, char *buf, size_t n)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "cucustomwndapi.stub"));
    if (cstr(env, v, buf, n) == NULL) snprintf(buf, n, ".");
}

static void path(JNIEnv *env, char *buf, size_t n, const char *name, const char *ext)
{
    char dir[1024];
    folder(env, dir, sizeof dir);
    snprintf(buf, n, "%s/%s%s", dir, name, ext);
}

static unsigned char *slurp(const char *p, long *n)
{
    FILE *f = fopen(p, "rb");
    if (f == NULL) return NULL;
    unsigned char *b = NULL;
    *n = 0;
    for (size_t got = 1; got > 0; *n += (long) got) {
        b = realloc(b, *n + 4096);
        got = fread(b + *n, 1, 4096, f);
    }
    fclose(f);
    return b;
}

static char *hex(const unsigned char *b, long n)
{
    char *h = malloc(2 * n + 1);
    for (long i = 0; i < n; i++) sprintf(h + 2 * i, "%02X", b[i]);
    h[2 * n] = 0;
    return h;
}

static char *hex_array(JNIEnv *env, jbyteArray a)
{
    jsize n = (*env)->GetArrayLength(env, a);
    jbyte *b = (*env)->GetByteArrayElements(env, a, NULL);
    char *h = hex((unsigned char *) b, n);
    (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
    return h;
}

/* Appends one line to what the printer NAME receives */
static int emit(JNIEnv *env, const char *name, const char *fmt, ...)
{
    char p[1200];
    path(env, p, sizeof p, name, ".out");
    FILE *f = fopen(p, "a");
    if (f == NULL) return RESULT_WRITEERROR;
    va_list ap;
    va_start(ap, fmt);
    vfprintf(f, fmt, ap);
    va_end(ap);
    fputc('\n', f);
    fclose(f);
    return RESULT_OK;
}

/* ---------------------------------------------------------------- the devices file */

static const char *value(const Line *l, const char *k)
{
    for (int i = 0; i < l->n; i++)
        if (strcmp(l->key[i], k) == 0) return l->val[i];
    return NULL;
}

static int is_set(const Line *l, const char *k)
{
    const char *v = value(l, k);
    return v != NULL && strcmp(v, "1") == 0;
}

static int load_lines(JNIEnv *env, Line *lines)
{
    char p[1200], text[2048];
    int count = 0;
    path(env, p, sizeof p, "devices", "");
    FILE *f = fopen(p, "r");
    if (f == NULL) return 0;
    while (count < MAXLINES && fgets(text, sizeof text, f) != NULL) {
        char *hash = strchr(text, '#');
        if (hash != NULL) *hash = 0;
        Line *l = &lines[count];
        memset(l, 0, sizeof *l);
        char *tok = strtok(text, " \t\r\n");
        if (tok == NULL) continue;
        snprintf(l->kind, sizeof l->kind, "%s", tok);
        if ((tok = strtok(NULL, " \t\r\n")) == NULL) continue;
        snprintf(l->name, sizeof l->name, "%s", tok);
        while ((tok = strtok(NULL, " \t\r\n")) != NULL && l->n < MAXKEYS) {
            char *eq = strchr(tok, '=');
            if (eq == NULL) continue;
            *eq = 0;
            snprintf(l->key[l->n], sizeof l->key[0], "%s", tok);
            snprintf(l->val[l->n], sizeof l->val[0], "%s", eq + 1);
            l->n++;
        }
        count++;
    }
    fclose(f);
    return count;
}

/* ---------------------------------------------------------------- results for Java */

static void call(JNIEnv *env, jobject o, const char *method, const char *sig, ...)
{
    va_list ap;
    va_start(ap, sig);
    jclass c = (*env)->GetObjectClass(env, o);
    (*env)->CallVoidMethodV(env, o, (*env)->GetMethodID(env, c, method, sig), ap);
    va_end(ap);
}

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig)
{
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig);
}

static void set_string(JNIEnv *env, jobject o, const char *name, const char *v)
{
    (*env)->SetObjectField(env, o, field(env, o, name, "Ljava/lang/String;"), v ? (*env)->NewStringUTF(env, v) : NULL);
}

static jobject make(JNIEnv *env, jclass c)
{
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static jobject ret(JNIEnv *env, int code)
{
    jclass c = (*env)->FindClass(env, "com/custom/wndapijwrap/ret/RetData");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(I)V"), code);
}

static jobject ret_int(JNIEnv *env, int v)
{
    jobject r = ret(env, RESULT_OK);
    call(env, r, "Set_intData1", "(I)V", v);
    return r;
}

static jobject ret_bool(JNIEnv *env, int v)
{
    jobject r = ret(env, RESULT_OK);
    call(env, r, "Set_bData1", "(Z)V", v ? JNI_TRUE : JNI_FALSE);
    return r;
}

static jobject ret_string(JNIEnv *env, const char *v)
{
    jobject r = ret(env, RESULT_OK);
    call(env, r, "Set_strData1", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, v));
    return r;
}

/* ---------------------------------------------------------------- open devices */

static int find(jint h, Dev **d)
{
    if (!initialised) return RESULT_NOTINIZIALIZED;
    for (int i = 0; i < MAXOPEN; i++)
        if (h > 0 && open_devs[i].handle == h) { *d = &open_devs[i]; return RESULT_OK; }
    return RESULT_INVALIDDEVICEID;
}

#define DEV_INT Dev *d; int rc = find(h, &d); if (rc != RESULT_OK) return rc
#define DEV_RET Dev *d; int rc = find(h, &d); if (rc != RESULT_OK) return ret(env, rc)

static jobject open_line(JNIEnv *env, const Line *l, const char *how)
{
    Dev *free_slot = NULL;
    for (int i = 0; i < MAXOPEN; i++) {
        Dev *d = &open_devs[i];
        if (d->handle != 0 && strcmp(d->line.kind, l->kind) == 0 && strcmp(d->line.name, l->name) == 0)
            return ret(env, RESULT_DEVICEALREADYOPENERROR);
        if (d->handle == 0 && free_slot == NULL) free_slot = d;
    }
    if (free_slot == NULL) return ret(env, RESULT_OPENDEVICEERROR);
    memset(free_slot, 0, sizeof *free_slot);
    free_slot->line = *l;
    long v;
    if ((free_slot->has[PRINT_WIDTH] = num(value(l, "width"), &v))) free_slot->value[PRINT_WIDTH] = (int) v;
    if ((free_slot->has[TOP_MARGIN] = num(value(l, "topmargin"), &v))) free_slot->value[TOP_MARGIN] = (int) v;
    free_slot->handle = next_handle++;
    emit(env, l->name, "OPEN %s", how);
    return ret_int(env, free_slot->handle);
}

/* ---------------------------------------------------------------- library */

FN(jint, InitLibraryN)(JNIEnv *env, jclass c, jint logVerbosity, jstring logDirectory)
{
    initialised = 1;
    return RESULT_OK;
}

FN(jint, CloseAllDevicesN)(JNIEnv *env, jclass c)
{
    if (!initialised) return RESULT_NOTINIZIALIZED;
    memset(open_devs, 0, sizeof open_devs);
    return RESULT_OK;
}

FN(jint, DeInitLibraryN)(JNIEnv *env, jclass c)
{
    memset(open_devs, 0, sizeof open_devs);
    initialised = 0;
    return RESULT_OK;
}

FN(jint, CloseDeviceN)(JNIEnv *env, jclass c, jint h)
{
    DEV_INT;
    d->handle = 0;
    return RESULT_OK;
}

FN(jobject, GetAPIVersionN)(JNIEnv *env, jclass c)
{
    return ret_string(env, "CuCustomWndAPI stand-in 1.0");
}

FN(jobject, GetVariableN)(JNIEnv *env, jclass c, jint type, jstring name)
{
    char n[256];
    if (cstr(env, name, n, sizeof n) == NULL || strcmp(n, "library_signature_id") != 0)
        return ret(env, RESULT_INVALIDPARAMETER);
    return ret_int(env, 0x101);
}

FN(jint, BinFileToPrintSpoolerN)(JNIEnv *env, jclass c, jstring file, jstring printer, jstring doc)
{
    char f[1024], p[256] = "", dn[1024];
    Line lines[MAXLINES];
    int count = load_lines(env, lines);
    cstr(env, printer, p, sizeof p);
    for (int i = 0; i < count; i++) {
        if (strcmp(lines[i].kind, "printer") != 0 || strcmp(lines[i].name, p) != 0) continue;
        long n;
        unsigned char *b = cstr(env, file, f, sizeof f) ? slurp(f, &n) : NULL;
        if (b == NULL) return RESULT_OPENFILEERROR;
        char *h = hex(b, n);
        int rc = emit(env, p, "BinFileToPrintSpooler doc=\"%s\" data=%s", cstr(env, doc, dn, sizeof dn) ? dn : "", h);
        free(h);
        free(b);
        return rc;
    }
    return RESULT_PRINTERNOTEXISTERROR;
}

/* ---------------------------------------------------------------- enumerations */

static jobject enumerate(JNIEnv *env, const char *kind, const char *cls, const char *setter, const char *sig,
                         void (*fill)(JNIEnv *, jobject, const Line *))
{
    if (!initialised) return ret(env, RESULT_NOTINIZIALIZED);
    Line lines[MAXLINES];
    int count = load_lines(env, lines), found = 0;
    for (int i = 0; i < count; i++) found += strcmp(lines[i].kind, kind) == 0;
    jclass c = (*env)->FindClass(env, cls);
    jobjectArray a = (*env)->NewObjectArray(env, found, c, NULL);
    for (int i = 0, k = 0; i < count; i++) {
        if (strcmp(lines[i].kind, kind) != 0) continue;
        jobject o = make(env, c);
        fill(env, o, &lines[i]);
        (*env)->SetObjectArrayElement(env, a, k++, o);
    }
    jobject r = ret(env, RESULT_OK);
    call(env, r, setter, sig, a);
    return r;
}

static void fill_printer(JNIEnv *env, jobject o, const Line *l)
{
    set_string(env, o, "PrinterName", l->name);
    (*env)->SetBooleanField(env, o, field(env, o, "PrinterOnline", "Z"), is_set(l, "online"));
    (*env)->SetBooleanField(env, o, field(env, o, "DefaultPrinter", "Z"), is_set(l, "default"));
}

static void fill_usb(JNIEnv *env, jobject o, const Line *l)
{
    long v;
    if (num(value(l, "vid"), &v)) (*env)->SetShortField(env, o, field(env, o, "VID", "S"), (jshort) v);
    if (num(value(l, "pid"), &v)) (*env)->SetShortField(env, o, field(env, o, "PID", "S"), (jshort) v);
    set_string(env, o, "SerialNumber", value(l, "serial"));
    set_string(env, o, "PrinterName", l->name);
    call(env, o, "SetIntType", "(I)V", 0);
}

static void fill_eth(JNIEnv *env, jobject o, const Line *l)
{
    long v;
    set_string(env, o, "IPAddress", value(l, "ip"));
    if (num(value(l, "port"), &v)) (*env)->SetIntField(env, o, field(env, o, "IPPort", "I"), (jint) v);
    set_string(env, o, "MACAddress", value(l, "mac"));
    set_string(env, o, "DeviceName", l->name);
}

static void fill_com(JNIEnv *env, jobject o, const Line *l)
{
    static const char *keys[] = { "baud", "parity", "bits", "stop", "flow" };
    static const char *setters[] = { "SetBaudrate", "SetParity", "SetNBits", "SetStopBits", "SetFlowControl" };
    long v;
    set_string(env, o, "Port", value(l, "port"));
    for (int i = 0; i < 5; i++)
        if (num(value(l, keys[i]), &v)) call(env, o, setters[i], "(I)V", (jint) v);
}

FN(jobject, EnumInstalledPrintersN)(JNIEnv *env, jclass c)
{
    return enumerate(env, "printer", "com/custom/wndapijwrap/PrinterInfo", "Set_printerInfoArray",
                     "([Lcom/custom/wndapijwrap/PrinterInfo;)V", fill_printer);
}

FN(jobject, EnumUSBDevicesN)(JNIEnv *env, jclass c)
{
    return enumerate(env, "usb", "com/custom/wndapijwrap/USBDevice", "Set_usbDeviceArray",
                     "([Lcom/custom/wndapijwrap/USBDevice;)V", fill_usb);
}

FN(jobject, EnumETHDevicesN)(JNIEnv *env, jclass c, jint timeoutMSec)
{
    return enumerate(env, "eth", "com/custom/wndapijwrap/ETHDevice", "Set_ethDeviceArray",
                     "([Lcom/custom/wndapijwrap/ETHDevice;)V", fill_eth);
}

FN(jobject, EnumCOMPortsN)(JNIEnv *env, jclass c)
{
    return enumerate(env, "com", "com/custom/wndapijwrap/COMPort", "Set_comPortArray",
                     "([Lcom/custom/wndapijwrap/COMPort;)V", fill_com);
}

/* ---------------------------------------------------------------- opening */

/* Opens the first line of the kind whose key holds text */
static jobject open_by(JNIEnv *env, const char *kind, const char *key, const char *text, const char *how)
{
    if (!initialised) return ret(env, RESULT_NOTINIZIALIZED);
    Line lines[MAXLINES];
    int count = load_lines(env, lines);
    for (int i = 0; i < count; i++) {
        const char *v = value(&lines[i], key);
        if (strcmp(lines[i].kind, kind) == 0 && v != NULL && text != NULL && strcmp(v, text) == 0)
            return open_line(env, &lines[i], how);
    }
    return ret(env, RESULT_OPENDEVICEERROR);
}

FN(jobject, OpenInstalledPrinterN)(JNIEnv *env, jclass c, jstring name)
{
    char n[256] = "", how[300];
    if (!initialised) return ret(env, RESULT_NOTINIZIALIZED);
    Line lines[MAXLINES];
    int count = load_lines(env, lines);
    cstr(env, name, n, sizeof n);
    for (int i = 0; i < count; i++) {
        if (strcmp(lines[i].kind, "printer") != 0 || strcmp(lines[i].name, n) != 0) continue;
        if (!is_set(&lines[i], "online")) return ret(env, RESULT_OPENDEVICEERROR);
        snprintf(how, sizeof how, "OpenInstalledPrinter name=%s", n);
        return open_line(env, &lines[i], how);
    }
    return ret(env, RESULT_PRINTERNOTEXISTERROR);
}

FN(jobject, OpenPrinterUSBN)(JNIEnv *env, jclass c, jshort vid, jshort pid, jstring serial)
{
    char s[256], how[400];
    long v, p;
    if (!initialised) return ret(env, RESULT_NOTINIZIALIZED);
    Line lines[MAXLINES];
    int count = load_lines(env, lines);
    const char *sn = cstr(env, serial, s, sizeof s);
    for (int i = 0; i < count; i++) {
        const Line *l = &lines[i];
        if (strcmp(l->kind, "usb") != 0 || !num(value(l, "vid"), &v) || !num(value(l, "pid"), &p)) continue;
        if ((v & 0xFFFF) != (vid & 0xFFFF) || (p & 0xFFFF) != (pid & 0xFFFF)) continue;
        if (sn != NULL && (value(l, "serial") == NULL || strcmp(value(l, "serial"), sn) != 0)) continue;
        snprintf(how, sizeof how, "OpenPrinterUSB vid=0x%04X pid=0x%04X serial=%s", vid & 0xFFFF, pid & 0xFFFF, sn ? sn : "");
        return open_line(env, l, how);
    }
    return ret(env, RESULT_OPENDEVICEERROR);
}

FN(jobject, OpenPrinterETHN)(JNIEnv *env, jclass c, jstring ip, jint port)
{
    char a[256] = "", how[400];
    long p;
    if (!initialised) return ret(env, RESULT_NOTINIZIALIZED);
    Line lines[MAXLINES];
    int count = load_lines(env, lines);
    cstr(env, ip, a, sizeof a);
    for (int i = 0; i < count; i++) {
        const Line *l = &lines[i];
        if (strcmp(l->kind, "eth") != 0 || value(l, "ip") == NULL || strcmp(value(l, "ip"), a) != 0) continue;
        if (!num(value(l, "port"), &p)) p = 9100;
        if (p != port) continue;
        snprintf(how, sizeof how, "OpenPrinterETH ip=%s port=%d", a, port);
        return open_line(env, l, how);
    }
    return ret(env, RESULT_OPENDEVICEERROR);
}

FN(jobject, OpenPrinterCOMN)(JNIEnv *env, jclass c, jstring port)
{
    char p[256] = "", how[300];
    cstr(env, port, p, sizeof p);
    snprintf(how, sizeof how, "OpenPrinterCOM port=%s", p);
    return open_by(env, "com", "port", port ? p : NULL, how);
}

FN(jobject, OpenPrinterCOMFN)(JNIEnv *env, jclass c, jstring port, jint baud, jint parity, jint bits, jint stop, jint flow)
{
    char p[256] = "", how[400];
    cstr(env, port, p, sizeof p);
    snprintf(how, sizeof how, "OpenPrinterCOMF port=%s baud=%d parity=%d bits=%d stop=%d flow=%d", p, baud, parity, bits, stop, flow);
    return open_by(env, "com", "port", port ? p : NULL, how);
}

/* ---------------------------------------------------------------- queries and settings */

static jobject key_number(JNIEnv *env, jint h, const char *key)
{
    long v;
    DEV_RET;
    return num(value(&d->line, key), &v) ? ret_int(env, (int) v) : ret(env, RESULT_UNSUPPORTEDFUNCTION);
}

static jobject key_text(JNIEnv *env, jint h, const char *key)
{
    DEV_RET;
    const char *v = value(&d->line, key);
    return v ? ret_string(env, v) : ret(env, RESULT_UNSUPPORTEDFUNCTION);
}

static jobject get_setting(JNIEnv *env, jint h, int which)
{
    DEV_RET;
    return d->has[which] ? ret_int(env, d->value[which]) : ret(env, RESULT_UNSUPPORTEDFUNCTION);
}

/* Keeps a setting of the open device; a format names the command that the printer receives */
static int set_setting(JNIEnv *env, jint h, int which, jint v, const char *fmt)
{
    DEV_INT;
    d->value[which] = v;
    d->has[which] = 1;
    return fmt ? emit(env, d->line.name, fmt, v) : RESULT_OK;
}

FN(jobject, GetInfoPrinterIdN)(JNIEnv *env, jclass c, jint h) { return key_number(env, h, "id"); }
FN(jobject, GetInfoFirmwareVersionN)(JNIEnv *env, jclass c, jint h) { return key_text(env, h, "firmware"); }
FN(jobject, GetInfoDeviceModelN)(JNIEnv *env, jclass c, jint h) { return key_text(env, h, "model"); }
FN(jobject, GetCapPrinterResolutionN)(JNIEnv *env, jclass c, jint h) { return key_number(env, h, "dpi"); }
FN(jobject, GetCapCodepagesListN)(JNIEnv *env, jclass c, jint h) { return key_text(env, h, "codepages"); }
FN(jobject, GetCapPrintWidthN)(JNIEnv *env, jclass c, jint h) { return get_setting(env, h, PRINT_WIDTH); }
FN(jobject, GetGraphicsTopMarginN)(JNIEnv *env, jclass c, jint h) { return get_setting(env, h, TOP_MARGIN); }
FN(jobject, CommGetReadTimeoutN)(JNIEnv *env, jclass c, jint h) { return get_setting(env, h, READ_TIMEOUT); }
FN(jobject, CommGetWriteTimeoutN)(JNIEnv *env, jclass c, jint h) { return get_setting(env, h, WRITE_TIMEOUT); }
FN(jint, CommSetReadTimeoutN)(JNIEnv *env, jclass c, jint h, jint v) { return set_setting(env, h, READ_TIMEOUT, v, NULL); }
FN(jint, CommSetWriteTimeoutN)(JNIEnv *env, jclass c, jint h, jint v) { return set_setting(env, h, WRITE_TIMEOUT, v, NULL); }

FN(jobject, GetCapPrintAvailableN)(JNIEnv *env, jclass c, jint h)
{
    DEV_RET;
    return value(&d->line, "print") ? ret_bool(env, is_set(&d->line, "print")) : ret(env, RESULT_UNSUPPORTEDFUNCTION);
}

FN(jobject, GetCapCommPortTypeN)(JNIEnv *env, jclass c, jint h)
{
    DEV_RET;
    const char *k = d->line.kind;
    return ret_int(env, strcmp(k, "usb") == 0 ? 0x01 : strcmp(k, "com") == 0 ? 0x02 : strcmp(k, "eth") == 0 ? 0x03 : 0xFF);
}

FN(jint, SetCapPrintWidthN)(JNIEnv *env, jclass c, jint h, jint width)
{
    return set_setting(env, h, PRINT_WIDTH, width, "SetCapPrintWidth width=%d");
}

FN(jint, SetGraphicsTopMarginN)(JNIEnv *env, jclass c, jint h, jint topMargin)
{
    return set_setting(env, h, TOP_MARGIN, topMargin, "SetGraphicsTopMargin margin=%d");
}

/* ---------------------------------------------------------------- status */

/* Sets the Sts* fields that status= names; flag i of PrinterStatus is bit i of the word */
static unsigned status_word(JNIEnv *env, const Line *l, jobject status)
{
    char list[256];
    unsigned word = 0;
    snprintf(list, sizeof list, "%s", value(l, "status") ? value(l, "status") : "");
    for (char *f = strtok(list, ","); f != NULL; f = strtok(NULL, ",")) {
        for (unsigned i = 0; i < sizeof STATUS_FLAGS / sizeof *STATUS_FLAGS; i++) {
            if (strcmp(f, STATUS_FLAGS[i]) != 0) continue;
            char name[32];
            snprintf(name, sizeof name, "Sts%s", f);
            (*env)->SetBooleanField(env, status, field(env, status, name, "Z"), JNI_TRUE);
            word |= 1u << i;
        }
    }
    return word;
}

FN(jobject, PrinterIsReadyN)(JNIEnv *env, jclass c, jint h)
{
    DEV_RET;
    const char *s = value(&d->line, "status");
    return ret_bool(env, s == NULL || *s == 0);
}

FN(jobject, GetPrinterFullStatusN)(JNIEnv *env, jclass c, jint h)
{
    DEV_RET;
    jobject status = make(env, (*env)->FindClass(env, "com/custom/wndapijwrap/PrinterStatus"));
    unsigned word = status_word(env, &d->line, status);
    jobject r = ret(env, RESULT_OK);
    call(env, r, "Set_stsPrinter", "(IILcom/custom/wndapijwrap/PrinterStatus;)V", (jint) (word & 0xFFFF), (jint) (word >> 16), status);
    return r;
}

/* ---------------------------------------------------------------- what the printer receives */

FN(jint, PrintTextN)(JNIEnv *env, jclass c, jint h, jstring text, jboolean newLine)
{
    char t[TEXT];
    DEV_INT;
    return emit(env, d->line.name, "PrintText \"%s\" newline=%d", cstr(env, text, t, sizeof t), newLine);
}

FN(jint, PrintTextExN)(JNIEnv *env, jclass c, jint h, jstring text, jint charWidth, jint charHeight, jint justification,
                       jint fontType, jint interCharSet, jint lineSpacing, jboolean italic, jboolean emphasized,
                       jboolean underline, jshort printWidth, jshort leftMargin, jint codepage, jboolean newLine)
{
    char t[TEXT];
    DEV_INT;
    return emit(env, d->line.name, "PrintTextEx \"%s\" width=%d height=%d justification=%d font=%d charset=%d"
                " linespacing=%d italic=%d emphasized=%d underline=%d printwidth=%d leftmargin=%d codepage=%d newline=%d",
                cstr(env, text, t, sizeof t), charWidth, charHeight, justification, fontType, interCharSet, lineSpacing,
                italic, emphasized, underline, printWidth, leftMargin, codepage, newLine);
}

FN(jint, PrintImageFromPathN)(JNIEnv *env, jclass c, jint h, jstring imagePath, jint align, jint leftMargin,
                              jint scaleWidth, jint scaleMode)
{
    char p[1024];
    long n;
    DEV_INT;
    unsigned char *b = cstr(env, imagePath, p, sizeof p) ? slurp(p, &n) : NULL;
    if (b == NULL) return RESULT_OPENFILEERROR;
    free(b);
    return emit(env, d->line.name, "PrintImageFromPath path=\"%s\" size=%ld align=%d leftmargin=%d scalewidth=%d scale=%d",
                p, n, align, leftMargin, scaleWidth, scaleMode);
}

FN(jint, PrintRawImageN)(JNIEnv *env, jclass c, jint h, jint type, jbyteArray image, jint width, jint height,
                         jint align, jint leftMargin, jint scaleWidth, jint scaleMode)
{
    DEV_INT;
    long size = type == 0 ? (width + 7L) / 8 * height : type == 1 ? (long) width * height : type == 2 ? 3L * width * height : -1;
    if (image == NULL || width <= 0 || height <= 0 || size != (*env)->GetArrayLength(env, image)) return RESULT_INVALIDPARAMETER;
    char *x = hex_array(env, image);
    rc = emit(env, d->line.name, "PrintRawImage type=%d width=%d height=%d align=%d leftmargin=%d scalewidth=%d scale=%d data=%s",
              type, width, height, align, leftMargin, scaleWidth, scaleMode, x);
    free(x);
    return rc;
}

/* The codes of PrintBarcodeSettings.BarcodeType, BARCODE_TYPE_NONE aside */
static int barcode_check(jint type, jint width)
{
    if (!((type >= 0x01 && type <= 0x0B) || (type >= 0x3E9 && type <= 0x3EC))) return RESULT_BARCODEUNSUPPORTEDERROR;
    return width <= 0 ? RESULT_BARCODEWIDTHERROR : RESULT_OK;
}

#define BARCODE_ARGS "leftmargin=%d width=%d height=%d align=%d hri=%d type=%d"

FN(jint, PrintBarcodeStringN)(JNIEnv *env, jclass c, jint h, jstring text, jint leftMargin, jint width, jint height,
                              jint align, jint hri, jint type)
{
    char t[TEXT];
    DEV_INT;
    if ((rc = barcode_check(type, width)) != RESULT_OK) return rc;
    return emit(env, d->line.name, "PrintBarcodeString \"%s\" " BARCODE_ARGS, cstr(env, text, t, sizeof t),
                leftMargin, width, height, align, hri, type);
}

FN(jint, PrintBarcodeBufferN)(JNIEnv *env, jclass c, jint h, jbyteArray buffer, jint leftMargin, jint width, jint height,
                              jint align, jint hri, jint type)
{
    DEV_INT;
    if ((rc = barcode_check(type, width)) != RESULT_OK) return rc;
    char *x = hex_array(env, buffer);
    rc = emit(env, d->line.name, "PrintBarcodeBuffer data=%s " BARCODE_ARGS, x, leftMargin, width, height, align, hri, type);
    free(x);
    return rc;
}

#define COMMAND(fmt, ...) { DEV_INT; return emit(env, d->line.name, fmt, __VA_ARGS__); }

FN(jint, SetIgnoreWhiteImagesN)(JNIEnv *env, jclass c, jint h, jboolean ignore) COMMAND("SetIgnoreWhiteImages ignore=%d", ignore)
FN(jint, SetGrModeToBlackWhiteN)(JNIEnv *env, jclass c, jint h, jint mode, jint threshold)
    COMMAND("SetGrModeToBlackWhite mode=%d threshold=%d", mode, threshold)
FN(jint, SetPageModeToRollN)(JNIEnv *env, jclass c, jint h, jboolean roll) COMMAND("SetPageModeToRoll roll=%d", roll)
FN(jint, TransactionPrintN)(JNIEnv *env, jclass c, jint h, jint mode) COMMAND("TransactionPrint mode=%d", mode)
FN(jint, FeedN)(JNIEnv *env, jclass c, jint h, jint lines) COMMAND("Feed lines=%d", lines)
FN(jint, CutN)(JNIEnv *env, jclass c, jint h, jint type) COMMAND("Cut type=%d", type)
FN(jint, EjectN)(JNIEnv *env, jclass c, jint h, jint id) COMMAND("Eject id=%d", id)
FN(jint, EjectWithTimeoutN)(JNIEnv *env, jclass c, jint h, jint id, jint flags) COMMAND("EjectWithTimeout id=%d flags=%d", id, flags)
FN(jint, PresentN)(JNIEnv *env, jclass c, jint h, jint id) COMMAND("Present id=%d", id)
FN(jint, AlignN)(JNIEnv *env, jclass c, jint h, jint id) COMMAND("Align id=%d", id)
FN(jint, OpenCashDrawerN)(JNIEnv *env, jclass c, jint h, jint mode, jint on, jint off)
    COMMAND("OpenCashDrawer mode=%d on=%d off=%d", mode, on, off)

/* ---------------------------------------------------------------- raw communication */

FN(jobject, CommWriteN)(JNIEnv *env, jclass c, jint h, jbyteArray buffer)
{
    DEV_RET;
    char *x = hex_array(env, buffer);
    rc = emit(env, d->line.name, "CommWrite data=%s", x);
    free(x);
    return rc != RESULT_OK ? ret(env, rc) : ret_int(env, (*env)->GetArrayLength(env, buffer));
}

FN(jobject, CommReadN)(JNIEnv *env, jclass c, jint h)
{
    char p[1200];
    long n = 0;
    DEV_RET;
    path(env, p, sizeof p, d->line.name, ".in");
    unsigned char *b = slurp(p, &n);
    truncate(p, 0);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (jbyte *) b);
    free(b);
    jobject r = ret(env, RESULT_OK);
    call(env, r, "Set_bByteArray", "([B)V", a);
    return r;
}

FN(jint, CommClearReadBufferN)(JNIEnv *env, jclass c, jint h)
{
    char p[1200];
    DEV_INT;
    path(env, p, sizeof p, d->line.name, ".in");
    truncate(p, 0);
    return RESULT_OK;
}

FN(jint, CommClearWriteBufferN)(JNIEnv *env, jclass c, jint h)
{
    DEV_INT;
    return RESULT_OK;
}

/* ---------------------------------------------------------------- registry and documents folder */

static jobject registry(JNIEnv *env, jstring hive, jstring subkey, jstring name, int dword)
{
    char p[1200], k[1024], text[2048], hv[256], sk[512], nm[256];
    long v;
    snprintf(k, sizeof k, "%s\\%s\\%s=", cstr(env, hive, hv, sizeof hv), cstr(env, subkey, sk, sizeof sk), cstr(env, name, nm, sizeof nm));
    path(env, p, sizeof p, "registry", "");
    FILE *f = fopen(p, "r");
    if (f == NULL) return ret(env, RESULT_READERROR);
    jobject r = ret(env, RESULT_READERROR);
    while (fgets(text, sizeof text, f) != NULL) {
        text[strcspn(text, "\r\n")] = 0;
        if (strncmp(text, k, strlen(k)) != 0) continue;
        const char *val = text + strlen(k);
        r = !dword ? ret_string(env, val) : num(val, &v) ? ret_int(env, (int) v) : ret(env, RESULT_READERROR);
        break;
    }
    fclose(f);
    return r;
}

FN(jobject, RegistryReadDWORD)(JNIEnv *env, jclass c, jstring hive, jstring subkey, jstring name)
{
    return registry(env, hive, subkey, name, 1);
}

FN(jobject, RegistryReadSTRING)(JNIEnv *env, jclass c, jstring hive, jstring subkey, jstring name)
{
    return registry(env, hive, subkey, name, 0);
}

FN(jobject, GetPathMYDOCUMENTS)(JNIEnv *env, jclass c)
{
    char dir[1024], slash[1030];
    folder(env, dir, sizeof dir);
    snprintf(slash, sizeof slash, "%s/", dir);
    return ret_string(env, slash);
}
