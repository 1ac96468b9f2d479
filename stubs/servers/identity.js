// Replacement for the identity and custody API (https://identity.example/api/identity): login codes, credential
// issuance under a self-signed IACA root, device sign-in by challenge and PIN, and the 2-of-3 custody shares of each
// account's key. One-time codes are "delivered" to an outbox that the host reads: GET /api/identity/outbox/:wallet.
const crypto = require('node:crypto');
const express = require('express');
const x509 = require('@peculiar/x509');
const db = require('./db');

x509.cryptoProvider.set(crypto.webcrypto);
const base = '/api/identity';
const router = express.Router();
const EC = { name: 'ECDSA', namedCurve: 'P-256', hash: 'SHA-256' };
const OTP_MS = 5 * 60e3, CHALLENGE_MS = 2 * 60e3, SESSION_MS = 60 * 60e3, LOCK_MS = 30e3, PIN_TRIES = 3;

/** The IACA root and the document signer (DSC) it certifies, made at start and valid from then on. */
const issuer = (async () => {
  const now = Date.now(), day = 864e5;
  const rootKeys = await crypto.webcrypto.subtle.generateKey(EC, true, ['sign', 'verify']);
  const iaca = await x509.X509CertificateGenerator.createSelfSigned({
    serialNumber: crypto.randomBytes(8).toString('hex'), name: 'CN=Alberen Test IACA, C=CA', keys: rootKeys, signingAlgorithm: EC,
    notBefore: new Date(now - day), notAfter: new Date(now + 3650 * day), extensions: [new x509.BasicConstraintsExtension(true, 0, true)],
  });
  const dsKeys = await crypto.webcrypto.subtle.generateKey(EC, true, ['sign', 'verify']);
  const dsc = await x509.X509CertificateGenerator.create({
    serialNumber: crypto.randomBytes(8).toString('hex'), subject: 'CN=Alberen Test Document Signer, C=CA', issuer: iaca.subject,
    publicKey: dsKeys.publicKey, signingKey: rootKeys.privateKey, signingAlgorithm: EC,
    notBefore: new Date(now - day), notAfter: new Date(now + 365 * day),
  });
  return { iaca, dsc, dsKey: crypto.KeyObject.from(dsKeys.privateKey) };
})();

const otps = new Map(), outbox = new Map(), challenges = new Map(), pinFails = new Map();
let issued = 0;

const account = (wallet) => db.accounts.get(String(wallet || '').toLowerCase());
const lockedFor = (wallet) => Math.max(0, (pinFails.get(wallet)?.until || 0) - Date.now());

/** 2-of-3 Shamir split over GF(2^8) (AES polynomial, generator 3), shares as 0x + x byte + one byte per secret byte. */
const EXP = [], LOG = [];
for (let i = 0, x = 1; i < 255; i++) { EXP[i] = x; LOG[x] = i; x ^= (x << 1) ^ (x & 0x80 ? 0x11b : 0); }
const mul = (a, b) => (a && b ? EXP[(LOG[a] + LOG[b]) % 255] : 0);
function split2of3(secret) {
  const slope = crypto.randomBytes(secret.length);
  return [1, 2, 3].map((x) => '0x' + Buffer.from([x, ...secret.map((s, i) => s ^ mul(slope[i], x))]).toString('hex'));
}

router.post(`${base}/login-otp/request`, (req, res) => {
  const a = account(req.body.wallet);
  if (!a) return db.fail(res, 404, 'unknown_wallet');
  const code = String(crypto.randomInt(0, 1e6)).padStart(6, '0');
  otps.set(a.wallet, { code, exp: Date.now() + OTP_MS, tries: 0 });
  const to = req.body.channel === 'email' || !req.body.channel ? a.email : req.body.channel;
  outbox.set(a.wallet, [...(outbox.get(a.wallet) || []), { to, code, at: Date.now() }]);
  console.log(`login code for ${a.wallet} sent to ${to}: ${code}`);
  res.json({ ok: true, sentTo: to.replace(/^(.).*@/, '$1***@'), expiresInSec: OTP_MS / 1000 });
});

router.get(`${base}/outbox/:wallet`, (req, res) => res.json({ ok: true, messages: outbox.get(req.params.wallet.toLowerCase()) || [] }));

router.post(`${base}/identity/issue-credential`, async (req, res) => {
  const { otpCode, pin, devicePub } = req.body;
  const a = account(req.body.wallet);
  if (!a) return db.fail(res, 404, 'unknown_wallet');
  const otp = otps.get(a.wallet);
  if (!otp || otp.exp < Date.now()) return db.fail(res, 400, 'otp_expired');
  if (String(otpCode) !== otp.code) {
    if (++otp.tries >= 5) otps.delete(a.wallet);
    return db.fail(res, 400, 'invalid_otp');
  }
  if (!/^\d{4,8}$/.test(String(pin))) return db.fail(res, 400, 'pin_must_be_4_to_8_digits');
  try { db.p256(String(devicePub)); if (!/^[0-9a-f]{128}$/.test(devicePub)) throw new Error(); } catch { return db.fail(res, 400, 'bad_device_pub'); }
  otps.delete(a.wallet);
  a.salt = crypto.randomBytes(16);
  a.pinHash = db.hashPin(pin, a.salt);
  a.devicePub = devicePub;
  const { dsc, dsKey } = await issuer;
  const iat = Math.floor(Date.now() / 1000);
  const payload = Buffer.from(JSON.stringify({ aoidId: `aoid:${a.handle}`, name: a.displayName, devicePub, iat, exp: iat + 30 * 86400 }));
  issued++;
  res.json({ ok: true, credential: {
    payloadB64: payload.toString('base64'),
    sig: crypto.sign('sha256', payload, { key: dsKey, dsaEncoding: 'der' }).toString('base64'),
    dsCertB64: Buffer.from(dsc.rawData).toString('base64'),
  } });
});

router.get(`${base}/identity/issuer-status`, async (req, res) => {
  const { iaca, dsc } = await issuer;
  res.json({ ok: true, issuer: iaca.subject, iacaPem: iaca.toString('pem'), dscSubject: dsc.subject, dscNotAfter: dsc.notAfter.toISOString(), credentialsIssued: issued });
});

router.post(`${base}/device-auth/challenge`, (req, res) => {
  const a = account(req.body.wallet);
  if (!a) return db.fail(res, 404, 'unknown_wallet');
  if (!a.devicePub) return db.fail(res, 409, 'device_not_registered');
  const wait = lockedFor(a.wallet);
  if (wait) return db.fail(res, 429, 'too_many_attempts', { retryAfterMs: wait });
  const challenge = crypto.randomBytes(32).toString('hex');
  challenges.set(a.wallet, { challenge, exp: Date.now() + CHALLENGE_MS });
  res.json({ ok: true, challenge });
});

/** The signature is DER ECDSA (hex) by the registered device key over the challenge's UTF-8 bytes. */
router.post(`${base}/device-auth/authenticate`, (req, res) => {
  const { challenge, signature, pin } = req.body;
  const a = account(req.body.wallet);
  if (!a || !a.devicePub) return db.fail(res, 404, 'unknown_device');
  const wait = lockedFor(a.wallet);
  if (wait) return db.fail(res, 429, 'too_many_attempts', { retryAfterMs: wait });
  const c = challenges.get(a.wallet);
  challenges.delete(a.wallet);
  if (!c || c.challenge !== challenge || c.exp < Date.now()) return db.fail(res, 400, 'bad_challenge');
  const good = /^([0-9a-f]{2})+$/i.test(String(signature)) &&
    crypto.verify('sha256', Buffer.from(challenge, 'utf8'), { key: db.p256(a.devicePub), dsaEncoding: 'der' }, Buffer.from(signature, 'hex'));
  if (!good) return db.fail(res, 401, 'bad_signature');
  if (!crypto.timingSafeEqual(db.hashPin(pin, a.salt), a.pinHash)) {
    const f = pinFails.get(a.wallet) || { count: 0, until: 0 };
    f.count++;
    if (f.count >= PIN_TRIES) { f.count = 0; f.until = Date.now() + LOCK_MS; }
    pinFails.set(a.wallet, f);
    return f.until > Date.now() ? db.fail(res, 429, 'wrong_pin', { retryAfterMs: lockedFor(a.wallet) }) : db.fail(res, 401, 'wrong_pin', { attemptsLeft: PIN_TRIES - f.count });
  }
  pinFails.delete(a.wallet);
  const sessionToken = crypto.randomBytes(32).toString('base64url');
  db.sessions.set(sessionToken, { wallet: a.wallet, exp: Date.now() + SESSION_MS });
  res.json({ ok: true, sessionToken, expiresInSec: SESSION_MS / 1000 });
});

/** Bearer session -> account; answers 401 itself when there is none. */
function sessionAccount(req, res) {
  const wallet = db.sessionWallet((req.get('authorization') || '').replace(/^Bearer /, ''));
  if (!wallet) db.fail(res, 401, 'no_session');
  return wallet && account(wallet);
}

/** A new split of the account's key: the device gets share 1; the server keeps 2 (and 3 for recovery). */
router.post(`${base}/device-custody/provision-share`, (req, res) => {
  const a = sessionAccount(req, res);
  if (!a) return;
  a.shares = split2of3([...Buffer.from(a.key.slice(2), 'hex')]);
  res.json({ ok: true, share: a.shares[0] });
});

router.post(`${base}/device-custody/sign-share`, (req, res) => {
  const a = sessionAccount(req, res);
  if (!a) return;
  if (!a.shares) return db.fail(res, 409, 'not_provisioned');
  if (!db.isAddress(req.body.to) || !/^\d+$/.test(String(req.body.value))) return db.fail(res, 400, 'bad_to_or_value');
  console.log(`custody: ${a.wallet} signs ${req.body.value} wei to ${req.body.to}`);
  res.json({ ok: true, share: a.shares[1] });
});

module.exports = router;
